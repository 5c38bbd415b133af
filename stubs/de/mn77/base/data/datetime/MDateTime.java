// Stand-in for the de.mn77.base library (not available): a date with time in the local time zone.
package de.mn77.base.data.datetime;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class MDateTime implements I_DateTime {

	private final LocalDateTime value;


	public MDateTime() {
		this( System.currentTimeMillis() );
	}

	/** Milliseconds since 1970-01-01 UTC. */
	public MDateTime( final long millis ) {
		this.value = LocalDateTime.ofInstant( Instant.ofEpochMilli( millis ), ZoneId.systemDefault() ).withNano( 0 );
	}


	public LocalDate getDate() {
		return this.value.toLocalDate();
	}

	@Override
	public String toString() {
		return this.value.toLocalDate() + " " + this.value.toLocalTime();
	}

	@Override
	public String toStringDE() {
		return this.value.format( DateTimeFormatter.ofPattern( "dd.MM.yyyy HH:mm:ss" ) );
	}

}
