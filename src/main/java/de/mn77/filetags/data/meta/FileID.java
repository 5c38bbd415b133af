/*
 * Holds a file's non-negative numeric ID and formats it as a fixed-width string. One process-wide
 * width, set through setDefaultWidth, applies to every instance. generate(maxID) can widen the
 * output for larger ID ranges.
 */
package de.mn77.filetags.data.meta;

import de.mn77.base.data.form.FormNumber;
import de.mn77.base.data.util.U_Math;
import de.mn77.base.error.Err;

public class FileID {
	
	public static final int DEFAULT_MIN_LENGTH = 4;
	/**
	 * Shared by all instances, so setDefaultWidth changes the output of every later generate call.
	 */
	private static int defaultWidth = FileID.DEFAULT_MIN_LENGTH;
	
	public static void setDefaultWidth(final int width) {
		FileID.defaultWidth = width;
	}
	
	
	// --- Instance -------------------------------------------------------------------------------
	
	public final int internalID;
	
	public FileID(final int internalID) {
		// Checks internalID against the minimum 0 at construction.
		Err.ifTooSmall(0, internalID);
		this.internalID = internalID;
	}
	
	public String generate() {
		final int len = FileID.defaultWidth;
		return FormNumber.width(len, this.internalID, false);
	}
	
	/**
	 * With default width 4 and maxID 12345, iMaxID gives 10000, so len is max(4, 5) = 5. With
	 * maxID 50 it gives 100, so len stays 4.
	 */
	public String generate(int maxID) {
		maxID = this.iMaxID(maxID);
		final int len = Math.max(FileID.defaultWidth, ("" + maxID).length());
		return FormNumber.width(len, this.internalID, false);
	}
	
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName());
		sb.append('(');
		sb.append("internalID=");
		sb.append(this.internalID);
		sb.append(',');
		sb.append("generated=");
		sb.append(this.generate());
		sb.append(')');
		return sb.toString();
	}
	
	
	/**
	 * The width starts at defaultWidth minus 1 and grows to maxID's digit count, clamped to 3..7.
	 * The result is 10 to the power (width - 1), a number whose digit count is that width.
	 */
	private int iMaxID(final Integer maxID) {
		int maxIdWidth = FileID.defaultWidth - 1;
		if(maxID != null)
			if(maxID.toString().length() > maxIdWidth) maxIdWidth = maxID.toString().length();
		maxIdWidth = U_Math.limit(3, 7, maxIdWidth);
		return (int)Math.pow(10, maxIdWidth - 1);
	}
	
}
