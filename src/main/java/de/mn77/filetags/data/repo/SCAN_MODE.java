/*
 * Selects which part of a file path a tag scan reads: its directories, base name or suffix.
 */
package de.mn77.filetags.data.repo;

public enum SCAN_MODE {
	PATH, NAME, SUFFIX;
}
