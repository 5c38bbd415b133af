package de.mn77.filetags.data.util;

import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Radix sort for lists of numbers or texts. Further lists can be reordered in the same way.
 */
public class U_RadixSort {

	public static void main(final String[] args) {
		final ArrayList<String> al1 = new ArrayList<>();
		final ArrayList<Integer> al2 = new ArrayList<>();
		al1.add("Fooo");
		al1.add("Bak");
		al1.add("Bartl");
		al1.add("Xav");
		al1.add("Di");
		al2.add(11);
		al2.add(12);
		al2.add(13);
		al2.add(14);
		al2.add(15);
		MOut.origin(al1, al2);
		U_RadixSort.sortText(false, al1, al2);
		MOut.origin(al1, al2);
		U_RadixSort.sortNumbers(false, al2, al1);
		MOut.origin(al1, al2);
	}

	/**
	 * Sorts by the decimal digits of the numbers. Characters that are not digits are sorted to the end.
	 */
	public static void sortNumbers(final boolean decrement, final List<Integer> main, final List<?>... others) {
		// Holds list indices in their current order; each pass reorders them stably by one digit
		// position, and only at the end are the lists rearranged.
		final int[] sortiert = new int[main.size()];
		final ArrayList<String> mainCopy = new ArrayList<>();
		// Numbers become decimal strings so digits can be read by position; a minus sign is not a
		// digit and lands in the last bucket.
		for(final Integer i : main)
			mainCopy.add(i + "");

		// Also fills the order with 0..n-1, so an empty list gives zero passes and leaves
		// everything unchanged.
		int laengster = U_RadixSort.laengsterInit(mainCopy, sortiert);

		@SuppressWarnings("unchecked")
		final List<Integer>[] bucket = new ArrayList[11];
		int sortpos;
		char digit;
		// Durch immer neu Sortieren
		for(int sl = laengster; sl >= 1; sl--) {
			// Buckets initialisieren
			for(int i = 0; i < bucket.length; i++)
				bucket[i] = new ArrayList<>();
			// Ins Bucket sortieren
			for(final int element : sortiert) {
				// A null Integer turns into the text "null" when concatenated, so its letters go
				// to bucket 10 rather than being read as a null value.
				final String s = mainCopy.get(element);
				if(s == null) {
					bucket[10].add(element);
				}
				else if(sl < laengster - s.length() + 1) {
					// Übersprungen Stellen
					bucket[0].add(element);
				}
				else {
					// Maps the position in the longest string onto this string; for laengster 3
					// and "12", sl 3 reads index 1, which is '2'.
					digit = s.charAt(sl - 1 - (laengster - s.length()));
					if(digit <= '9' && digit >= '0') {
						bucket[digit - '0'].add(element);
					}
					else {
						bucket[10].add(element);
					}
				}
			}

			sortpos = 0;
			// Descending order walks the digit buckets from 9 down to 0; bucket 10 is still
			// appended last in both directions.
			if(decrement) {
				for(int i = bucket.length - 2; i >= 0; i--) {
					for(int b : bucket[i]) { // für jeden Eintrag im Bucket
						sortiert[sortpos] = b; // setze Eintrag an n. Stelle
						sortpos++; // erhöhe Position
					}
				}

			}
			else {
				for(int i = 0; i < bucket.length - 1; i++) {
					for(int b : bucket[i]) { // für jeden Eintrag im Bucket
						sortiert[sortpos] = b; // setze Eintrag an n. Stelle
						sortpos++; // erhöhe Position
					}
				}
			}
			// Ungültige ans Ende
			for(int b : bucket[10]) {
				sortiert[sortpos] = b;
				sortpos++;
			}
		}
		// The main list is reordered in place, then each other list is moved in the same way, so
		// rows stay aligned.
		U_RadixSort.sortLike(main, sortiert);
		for(final List<?> other : others)
			U_RadixSort.sortLike(other, sortiert);
	}

	public static void sortText(final boolean decrement, final List<String> main, final List<?>... others) {
		final int[] sortiert = new int[main.size()];
		final int laengster = U_RadixSort.laengsterInit(main, sortiert);

		@SuppressWarnings("unchecked")
		final List<Integer>[] bucket = new ArrayList[256];
		// Durch immer neu Sortieren
		for(int sl = laengster - 1; sl >= 0; sl--) {
			// Buckets initialisieren
			for(int i = 0; i < 256; i++)
				bucket[i] = new ArrayList<>();
			// Ins Bucket sortieren
			for(final int element : sortiert) {
				final String s = main.get(element);
				if(s == null) {
					bucket[255].add(element);
				}
				else if(sl >= s.length()) {
					// Übersprungen Stellen
					bucket[0].add(element);
				}
				else {
					final char c = s.charAt(sl);
					bucket[c > 255 ? 255 : c].add(element);
				}
			}

			int sortpos = 0;
			if(decrement) {
				for(int i = bucket.length - 2; i >= 0; i--) {
					for(final int b : bucket[i]) { // für jeden Eintrag im Bucket
						sortiert[sortpos] = b; // setze Eintrag an n. Stelle
						sortpos++; // erhöhe Position
					}
				}

			}
			else {
				for(int i = 0; i < bucket.length - 1; i++) {
					for(final int b : bucket[i]) { // für jeden Eintrag im Bucket
						sortiert[sortpos] = b; // setze Eintrag an n. Stelle
						sortpos++; // erhöhe Position
					}
				}
			}
			// Ungültige ans Ende
			for(final int b : bucket[255]) {
				sortiert[sortpos] = b;
				sortpos++;
			}
		}
		U_RadixSort.sortLike(main, sortiert);
		for(final List<?> other : others)
			U_RadixSort.sortLike(other, sortiert);
	}

	private static int laengsterInit(final List<String> list, final int[] orderBuffer) {
		// Bestimme die Stellenlänge
		int laengster = 0;
		int t;
		int spos = 0;
		for(final String s : list) {
			if(s != null)
				if((t = s.length()) > laengster)
					laengster = t;
			// The index is stored before the post-increment takes effect, so each entry gets its
			// own position.
			orderBuffer[spos] = spos++;
		}
		return laengster;
	}

	private static <T> void sortLike(final List<T> main, final int[] sortiert) {
		final int size = main.size();
		// Every list must have the same size as the order array, otherwise an error is raised
		// before anything is changed.
		Err.ifNot(size, sortiert.length, "List-items and order-positions must be equal");
		final Object[] buffer = new Object[size];

		// A buffer is needed because writing straight back would overwrite entries that are still
		// to be read.
		for(int i = 0; i < size; i++)
			buffer[i] = main.get(sortiert[i]);
		for(int i = 0; i < buffer.length; i++)
			main.set(i, (T)buffer[i]);
	}

	private U_RadixSort() {}
}
