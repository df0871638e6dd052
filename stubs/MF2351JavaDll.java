import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stand-in for the handheld's native printer and GPS library (a device).
 * Printer: the text sent is collected and each PRN_PrintAndWaitComplete appends it to
 * vendedor/impressora.txt, returning non-zero when that file can't be written; font, bold, align
 * and language change nothing in the file.
 * GPS: vendedor/gps.txt plays the receiver, NMEA sentences one a line; bytes once read are gone,
 * and lines appended later are read by the next polls.
 */
public class MF2351JavaDll {

	private static final String IMPRESSORA = "vendedor/impressora.txt";
	private static final String GPS = "vendedor/gps.txt";

	private static StringBuffer texto = new StringBuffer();
	private static RandomAccessFile gps;
	private static long gpsLido;

	public static void PRN_SetFontLang(int lang) {
	}

	public static void PRN_Open() {
		texto = new StringBuffer();
	}

	public static void PRN_SetFont(byte font, byte forEcr, byte zoom) {
	}

	public static void PRN_SetBold(int bold) {
	}

	public static void PRN_SetAlign(int align) {
	}

	public static void PRN_PrintJava(String linha) {
		texto.append(linha);
	}

	public static int PRN_PrintAndWaitComplete() {
		if (!escreve(texto.toString())) {
			return 1;
		}
		texto = new StringBuffer();
		return 0;
	}

	public static void PRN_FeedLine(byte pontos) {
		StringBuffer linhas = new StringBuffer();
		for (int i = 0; i < pontos / 20; i++) {
			linhas.append("\n");
		}
		escreve(linhas.toString());
	}

	public static void PRN_Close() {
	}

	private static boolean escreve(String conteudo) {
		try {
			new File(IMPRESSORA).getParentFile().mkdirs();
			FileWriter writer = new FileWriter(IMPRESSORA, true);
			writer.write(conteudo);
			writer.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static synchronized void CodeOpen(int porta) {
		try {
			File file = new File(GPS);
			file.getParentFile().mkdirs();
			gps = new RandomAccessFile(file, "rw");
			if (gpsLido > gps.length()) {
				gpsLido = 0;
			}
		} catch (IOException e) {
			gps = null;
		}
	}

	public static synchronized void CodeClose() {
		try {
			if (gps != null) {
				gps.close();
			}
		} catch (IOException e) {
		}
		gps = null;
	}

	public static synchronized int CodeDataReady() {
		try {
			return (gps != null && gps.length() > gpsLido) ? 2 : 0;
		} catch (IOException e) {
			return 0;
		}
	}

	/**
	 * Reads up to tamanho unread bytes; a sentence cut by that limit is left for the next read.
	 */
	public static synchronized int CodeRead(byte[] dados, int tamanho) {
		try {
			if (gps == null) {
				return 0;
			}
			gps.seek(gpsLido);
			int lidos = gps.read(dados, 0, Math.min(tamanho, dados.length));
			if (lidos <= 0) {
				return 0;
			}
			if (gpsLido + lidos < gps.length()) {
				int fim = lidos;
				while (fim > 0 && dados[fim - 1] != '\n') {
					fim--;
				}
				if (fim > 0) {
					lidos = fim;
				}
			}
			gpsLido += lidos;
			return lidos;
		} catch (IOException e) {
			return 0;
		}
	}
}
