// Stand-in for the de.mn77.lib.terminal library (not available): text colours as ANSI escape
// sequences.
package de.mn77.lib.terminal;

public enum CSI_COLOR_FG {
	DARKGRAY( 90 ), DEFAULT( 39 ), GREEN( 32 ), LIGHTMAGENTA( 95 ), WHITE( 97 );

	private final int code;


	CSI_COLOR_FG( final int code ) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u001b[" + this.code + "m";
	}
}
