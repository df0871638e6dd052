package br.com.rjconsultores.gpsparser.vo;

import net.sf.marineapi.nmea.parser.DataNotAvailableException;
import net.sf.marineapi.nmea.parser.SentenceFactory;
import net.sf.marineapi.nmea.sentence.GGASentence;
import net.sf.marineapi.nmea.util.Position;

/**
 * Stand-in for the GPS sentence parser library: one $GPGGA sentence, parsed by marineapi, as a
 * position in signed decimal degrees (south and west negative). A sentence without a fix gives
 * 0, 0.
 */
public class GgaDecimal {
	private double latitude;
	private double longitude;

	public GgaDecimal(String sentenca) {
		GGASentence gga = (GGASentence) SentenceFactory.getInstance().createParser(sentenca.trim());
		try {
			Position posicao = gga.getPosition();
			latitude = posicao.getLatitude();
			longitude = posicao.getLongitude();
		} catch (DataNotAvailableException e) {
			latitude = 0;
			longitude = 0;
		}
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
