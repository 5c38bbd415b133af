// Stand-in for the de.mn77.spec.fileRepo library (not available): a file found by a scan, with the
// folders between the root and the file.
package de.mn77.spec.fileRepo;

import de.mn77.base.sys.file.I_File;

public record R_ScanResult( String[] relPath, I_File file ) {}
