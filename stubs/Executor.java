import com.rjconsultores.srvp.comm.exceptions.AS400Exception;
import com.rjconsultores.srvp.comm.exceptions.AS400TimeOutException;
import com.rjconsultores.srvp.comm.returns.transporte.ConfirmacaoDevolucaoPassagem;
import com.rjconsultores.srvp.comm.returns.transporte.ConfirmacaoVendaReservaPassagem;
import com.sysavik.vendedor.vo.Venda;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in for the client of the AS400 fiscal server. Each call appends one line, VENDA or
 * DEVOLUCAO followed by the sale's record, to vendedor/as400.txt, and hands the server's
 * confirmation to the sale; AS400Exception when the file can't be written.
 */
public class Executor {

	public static void realizaVenda(Venda venda) throws AS400Exception, AS400TimeOutException {
		envia("VENDA ", venda);
		venda.setConfirmacaoVendaReservaPassagem(new ConfirmacaoVendaReservaPassagem());
	}

	public static void realizaDevolucao(Venda venda) throws AS400Exception, AS400TimeOutException {
		envia("DEVOLUCAO ", venda);
		venda.setConfirmacaoDevolucaoPassagem(new ConfirmacaoDevolucaoPassagem());
	}

	private static synchronized void envia(String operacao, Venda venda) throws AS400Exception {
		try {
			FileWriter writer = new FileWriter("vendedor/as400.txt", true);
			writer.write(operacao + venda.toString() + "\n");
			writer.close();
		} catch (IOException e) {
			throw new AS400Exception(e.getMessage());
		}
	}
}
