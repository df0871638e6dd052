/*
 * Walks through each job of the conductor on the real screens and checks the files they write. The
 * jobs are starting up, logging in and opening a caixa, choosing a line and schedule, pricing and
 * selling, and advancing the origin by button or by GPS. The rest are selling across a super line,
 * cancelling, printing reports, and closing the trip and the caixa. Each case reads back the
 * printer file, the fiscal server's file, the files under vendedor/envio, and the records stored
 * through Utilidades. Cases that edit a shared table restore it in a finally block, and those that
 * change the default time zone put it back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sysavik.vendedor.vo.Caixa;
import com.sysavik.vendedor.vo.Horario;
import com.sysavik.vendedor.vo.Linha;
import com.sysavik.vendedor.vo.Venda;
import com.sysavik.vendedor.vo.Viagem;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.TimeZone;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * One test for each job of the conductor, through the program's own screens.
 */
public class VendedorTest extends Telas {

	/**
	 * Clears windows and stored files on both sides of each case, so each one starts with no
	 * caixa, trip or sale.
	 */
	@Before
	@After
	public void inicia() {
		limpa();
	}

	/**
	 * Opens the caixa and a trip on the line's first schedule without going through the login and
	 * line screens.
	 */
	private static void abreCaixaEViagem(int codLinha) throws Exception {
		Utilidades.abrirCaixa(operador(), empresa(), new Integer(12), new Integer(5000));
		Linha linha = FileUtil.carregaLinha(new Integer(codLinha));
		Utilidades.abreViagem(linha, (Horario) FileUtil.carregaHorarios(linha).get(0));
	}

	@Test
	public void inicioAbreLoginLinhaOuAVendaDaViagemAberta() throws Exception {
		// With nothing open, start-up shows the login screen.
		Utilidades.main(null);
		tela("Venda embarcada").dispose();
		Utilidades.abrirCaixa(operador(), empresa(), new Integer(12), new Integer(5000));
		// With a caixa open, it shows the line screen instead.
		Utilidades.main(null);
		JFrame linhas = tela("Horario");
		// Each screen is closed before the next start-up, so that tela finds the new one.
		abreViagem(linhas, 1).dispose();
		// With a trip open, it goes straight to the Sale screen, starting at the line's first
		// stop.
		Utilidades.main(null);
		JFrame venda = tela("Vender");
		assertEquals("Rodoviaria", origem(venda));
		// pda.txt: insurance starts off and editable (4), boarding fee on and editable (3)
		assertFalse(botao(venda, "Seguro").isSelected());
		assertTrue(botao(venda, "Seguro").isEnabled());
		assertTrue(botao(venda, "Embarque").isSelected());
	}

	@Test
	public void inicioComGpsLigadoLeAPosicaoEAvancaAOrigemPelaLocalidade() throws Exception {
		byte[] pda = Files.readAllBytes(Paths.get("vendedor/tabelas/pda.txt"));
		try {
			// Read by the PDA index constants: carro, catraca, GPS advance, toll and fiscal are
			// on, other charges are off, insurance is 4 and boarding fee is 3.
			Files.write(Paths.get("vendedor/tabelas/pda.txt"), "PDA001;S;S;S;S;N;S;4;3\n".getBytes());
			// limpa cleared the last position, so none has been read yet.
			assertNull(Utilidades.getGGA());
			abreCaixaEViagem(1);
			Utilidades.main(null);
			JFrame venda = tela("Local GPS");
			FileWriter gps = new FileWriter("vendedor/gps.txt", true);
			// Appends one GGA position sentence to the file the program reads in the background.
			gps.write("$GPGGA,123519,2331.200,S,04637.200,W,1,08,0.9,545.4,M,46.9,M,,\r\n");
			gps.close();
			// Polls up to 300 times at 50 ms, about 15 seconds, for the reader to store the
			// position.
			for (int i = 0; i < 300 && Utilidades.GGA == null; i++) {
				espera(50);
			}
			assertNotNull("o GPS nao foi lido", Utilidades.GGA);
			botao(venda, "Local GPS").doClick();
			// The button moves the origin from the first stop, Centro, to the stop picked by the
			// position.
			assertEquals("Shopping", origem(venda));
		} finally {
			Files.write(Paths.get("vendedor/tabelas/pda.txt"), pda);
		}
	}

	@Test
	public void loginAbreOCaixaImprimeDuasVezesEAbreALinha() throws Exception {
		JFrame login = login();
		// The combo's model is wrapped in a JList only so that itens can be reused.
		assertEquals("1001, 1002", itens(new JList(((JComboBox) componente(login, JComboBox.class, 0)).getModel())));
		// The operator at index 1, 1002, with its password.
		preencheLogin(login, 1, "4321", "12", "5000");
		// the receipt gives the time at GMT-3, whatever the device's zone
		TimeZone fuso = TimeZone.getDefault();
		// UTC as the device zone makes the receipt's GMT-3 time differ from local time; the zone
		// is restored in finally.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		SimpleDateFormat gmt3 = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
		gmt3.setTimeZone(TimeZone.getTimeZone("GMT-3:00"));
		// The time is taken before and after the click, so a minute turning over in between still
		// matches.
		String antes = "Data Abertura:" + gmt3.format(new Date());
		try {
			assertEquals("Abrir caixa?|", clica(botao(login, "ok"), 0));
		} finally {
			TimeZone.setDefault(fuso);
		}
		String cupons = le(IMPRESSORA);
		assertTrue(cupons, cupons.contains(antes) || cupons.contains("Data Abertura:" + gmt3.format(new Date())));
		tela("Horario");
		Caixa caixa = Utilidades.carregarCaixa();
		// an open caixa's record leaves its closing date empty
		assertTrue(caixa.toString(), caixa.toString().contains("\",,\"null\",0.0,"));
		assertEquals(new Integer(1), caixa.getCaixaId());
		assertEquals(new Integer(1002), caixa.getCodOperador());
		assertEquals(new Integer(12), caixa.getCarro());
		assertEquals(new Integer(5000), caixa.getCatracaInicial());
		// The opening receipt is printed twice.
		assertEquals(2, conta(cupons, "ABERTURA CAIXA"));
	}

	@Test
	public void tecladoDaSenhaEscreveNoCampoNoOkENaoNoSair() throws Exception {
		JFrame login = login();
		JTextField senha = (JTextField) componente(login, JTextField.class, 0);
		// A single synthetic click on the field opens the keypad.
		senha.dispatchEvent(new MouseEvent(senha, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		digita("1234");
		assertEquals("1234", senha.getText());
		senha.dispatchEvent(new MouseEvent(senha, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		JFrame teclado = tela("Del");
		botao(teclado, "9").doClick();
		// Sair closes the keypad without writing, so the typed 9 is lost.
		botao(teclado, "Sair").doClick();
		assertEquals("1234", senha.getText());
	}

	@Test
	public void linhaEHorarioAbremAViagemNumeradaEAVenda() throws Exception {
		JFrame linhas = abreCaixa();
		// Pressing Ok with no line selected is refused with a message.
		assertEquals("Informe a linha|", clica(botao(linhas, "Ok"), 0));
		JList lista = (JList) componente(linhas, JList.class, 0);
		assertEquals("1-Centro - Aeroporto, 1-Rodoviaria - Praia, 1-Capital - Serra, 1-Serra - Litoral, 1-Capital - Litoral", itens(lista));
		lista.setSelectedIndex(1);
		// Selecting a line fills the schedule combo, here with its 09:30 schedule of service 200.
		assertEquals("09:30 - 200", String.valueOf(((JComboBox) componente(linhas, JComboBox.class, 0)).getSelectedItem()));
		JFrame venda = abreViagem(linhas, 1);
		assertEquals("Rodoviaria", origem(venda));
		Viagem viagem = Utilidades.carregarViagem();
		assertEquals(new Integer(1), viagem.getIdViagem());
		assertEquals(new Integer(2), viagem.getCodLinha());
		assertEquals(new Integer(200), viagem.getCodServico());
		assertEquals(1, new HashSet(Arrays.asList(new Object[] { viagem.getLinha(), FileUtil.carregaLinha(new Integer(2)) })).size());
	}

	@Test
	public void precoSomaTarifaEmbarquePedagioESeguro() throws Exception {
		JFrame venda = abreViagem(abreCaixa(), 0);
		assertEquals("Centro", origem(venda));
		// The destinations are the stops after the origin.
		assertEquals("Hospital, Shopping, Aeroporto", itens(destinos(venda)));
		tela("Destino").dispose();
		escolheDestino(venda, "Aeroporto");
		assertEquals("Aeroporto", destino(venda));
		// 8.00 fare + 1.50 boarding fee + 2.20 toll
		assertEquals("11.70", preco(venda));
		botao(venda, "Seguro").doClick();
		// 11.70 plus 1.10 insurance.
		assertEquals("12.80", total(venda));
	}

	@Test
	public void quantidadePeloTecladoRefazOTotal() throws Exception {
		JFrame venda = abreViagem(abreCaixa(), 0);
		escolheDestino(venda, "Shopping");
		botao(venda, "Qtde").doClick();
		digita("3");
		assertEquals("3", quantidade(venda));
		// 3 times 8.70, the Centro - Shopping price made of a 5.00 fare, a 1.50 boarding fee and a
		// 2.20 toll.
		assertEquals("26.10", total(venda));
	}

	@Test
	public void avancarMoveAOrigemParaAProximaLocalidade() throws Exception {
		JFrame venda = abreViagem(abreCaixa(), 0);
		escolheDestino(venda, "Aeroporto");
		// Answering yes moves the origin to the next stop, clears the destination and drops the
		// passed stops from the list.
		assertEquals("Deseja avan\u00e7ar \na localidade?|", clica(botao(venda, "Origem"), 0));
		assertEquals("Hospital", origem(venda));
		assertEquals("", destino(venda));
		assertEquals("Shopping, Aeroporto", itens(destinos(venda)));
		tela("Destino").dispose();
		// at the last stop the origin stays where it is
		for (int i = 0; i < 3; i++) {
			clica(botao(venda, "Origem"), 0);
		}
		assertEquals("Aeroporto", origem(venda));
	}

	@Test
	public void venderGravaImprimeEEnviaUmBilhetePorUnidade() throws Exception {
		JFrame venda = abreViagem(abreCaixa(), 0);
		escolheDestino(venda, "Shopping");
		botao(venda, "Qtde").doClick();
		digita("2");
		// Quantity 2 stores two sales, one per ticket, numbered 1 and 2.
		botao(venda, "Vender").doClick();
		ArrayList vendas = Utilidades.carregarVendas();
		assertEquals(2, vendas.size());
		for (int i = 0; i < 2; i++) {
			Venda vendida = (Venda) vendas.get(i);
			assertEquals(new Integer(i + 1), vendida.getNumeroBilhete());
			assertEquals(8.70, vendida.getValorTotalBilhete(), 0.001);
			assertEquals(2.20, vendida.getPedagio(), 0.001);
		}
		String cupons = le(IMPRESSORA);
		assertEquals(2, conta(cupons, "CUPOM EMBARCADO"));
		assertTrue(cupons.contains("Bilhete N..: 2\n"));
		assertTrue(cupons.contains("Pedagio.......: 2.20\n"));
		// The quantity goes back to 1 after the sale.
		assertEquals("1", quantidade(venda));
		// ticket, operation 2, service 100, ... operator 1001, the trip's service 100
		String as400 = esperaAS400("VENDA ", 2);
		assertTrue(as400, as400.contains("VENDA 0x00643001,0x0000,1,2,100,"));
		assertTrue(as400, as400.contains("VENDA 0x00643001,0x0000,2,2,100,"));
		assertTrue(as400, as400.contains("\"Dinheiro\",1001,100,"));
		// a sale that can't be stored prints no ticket
		new File("vendedor/data/vendas.dat").delete();
		new File("vendedor/data/vendas.dat").mkdirs();
		botao(venda, "Vender").doClick();
		// Waits up to 10 seconds for a third send without asserting it, then checks that no third
		// receipt was printed.
		esperaAS400("VENDA ", 3);
		assertEquals(2, conta(le(IMPRESSORA), "CUPOM EMBARCADO"));
	}

	@Test
	public void superLinhaAtravessaOsTrechosEVendeUmBilhetePorTrecho() throws Exception {
		// Index 4 is Capital - Litoral, the line sold in legs below.
		JFrame venda = abreViagem(abreCaixa(), 4);
		assertEquals("Capital", origem(venda));
		assertEquals("Vila Nova, Serra, Vale, Litoral", itens(destinos(venda)));
		tela("Destino").dispose();
		escolheDestino(venda, "Vale");
		botao(venda, "Seguro").doClick();
		// 18.00 + 2.00 + 3.40 + 1.00 on Capital - Serra, then 7.00 + 0.50 on Serra - Vale
		assertEquals("31.90", total(venda));
		botao(venda, "Vender").doClick();
		ArrayList vendas = Utilidades.carregarVendas();
		assertEquals(2, vendas.size());
		Venda trecho1 = (Venda) vendas.get(0);
		Venda trecho2 = (Venda) vendas.get(1);
		// A sale to Vale splits at Serra into two sales, each with its own line code and
		// operation: 3 and 14, then 4 and 16.
		assertEquals("Capital-Serra 3 14", trecho1.getOrigem() + "-" + trecho1.getDestino() + " " + trecho1.getLinha().getCodLinha() + " " + trecho1.getOperacao().getOperacaoId());
		assertEquals("Serra-Vale 4 16", trecho2.getOrigem() + "-" + trecho2.getDestino() + " " + trecho2.getLinha().getCodLinha() + " " + trecho2.getOperacao().getOperacaoId());
		// 24.4 = 18.00 fare + 2.00 boarding fee + 1.00 insurance + 3.40 toll; the second leg has
		// no boarding fee or toll.
		assertEquals("24.4 2.0 1.0 3.4", trecho1.getValorTotalBilhete() + " " + trecho1.getValorTaxaEmbarque() + " " + trecho1.getValorSeguro() + " " + trecho1.getPedagio());
		assertEquals("7.5 0.0 0.5 0.0", trecho2.getValorTotalBilhete() + " " + trecho2.getValorTaxaEmbarque() + " " + trecho2.getValorSeguro() + " " + trecho2.getPedagio());
		String cupons = le(IMPRESSORA);
		assertEquals(2, conta(cupons, "CUPOM EMBARCADO"));
		assertTrue(cupons, cupons.contains("Tarifa.......: 18.00\nSeguro.......: 1.00\nTaxa.........: 2.00\nPedagio.......: 3.40\n"));
		assertTrue(cupons, cupons.contains("Tarifa.......: 7.00\nSeguro.......: 0.50\n"));
		String as400 = esperaAS400("VENDA ", 2);
		assertTrue(as400, as400.contains("VENDA 0x00643001,0x0000,1,14,") && as400.contains("VENDA 0x00643001,0x0000,2,16,"));
		// the printer fails on the second leg: the retry sells that leg again, not the first one
		PrintStream saida = System.out;
		// Watches the program's output. On the line for leg index 1, the printer file is swapped
		// for a directory so that leg's print fails. On the next such line, which is the retry,
		// the directory is removed.
		System.setOut(new PrintStream(saida, true) {
			private boolean quebrada, consertada;

			public void println(String linha) {
				if (quebrada && !consertada && linha.startsWith("VendaSuperLinha indice:")) {
					// delete returns true only if the directory was removed, so the repair happens
					// once.
					consertada = new File(IMPRESSORA).delete();
				}
				if (!quebrada && linha.equals("VendaSuperLinha indice: 1")) {
					// Breaking the printer also deletes the receipts printed so far, the first
					// leg's included.
					quebrada = new File(IMPRESSORA).delete() && new File(IMPRESSORA).mkdirs();
				}
				super.println(linha);
			}
		});
		try {
			assertEquals("Erro na impressao \n deseja tentar\n novamente?|", clica(botao(venda, "Vender"), 0));
		} finally {
			System.setOut(saida);
		}
		cupons = le(IMPRESSORA);
		// Only the retried second leg is in the file, so the retry did not print the first leg
		// again.
		assertTrue(cupons, cupons.contains("De.........: Serra\n") && !cupons.contains("De.........: Capital\n"));
		assertEquals(2, Utilidades.ultimaVenda.size());
		// at the last stop the origin stays where it is
		for (int i = 0; i < 5; i++) {
			// Five advances from Capital pass the four later stops, and the last one leaves the
			// origin at Litoral.
			clica(botao(venda, "Origem"), 0);
		}
		assertEquals("Litoral", origem(venda));
	}

	@Test
	public void menuCancelaAUltimaVendaComCupomEDevolucaoFiscal() throws Exception {
		JFrame venda = abreViagem(abreCaixa(), 0);
		escolheDestino(venda, "Shopping");
		botao(venda, "Vender").doClick();
		esperaAS400("VENDA ", 1);
		// Removes the sale receipt so that only the cancellation is read.
		new File(IMPRESSORA).delete();
		// the origin moves on first: the receipt still gives the sale's stops and its time at GMT-3
		clica(botao(venda, "Origem"), 0);
		TimeZone fuso = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			botao(venda, "Menu").doClick();
			botao(tela("Fiscalizacao"), "Cancelar ultima venda").doClick();
		} finally {
			TimeZone.setDefault(fuso);
		}
		String cupom = le(IMPRESSORA);
		SimpleDateFormat gmt3 = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
		gmt3.setTimeZone(TimeZone.getTimeZone("GMT-3:00"));
		// The sale's stored time, formatted at GMT-3 as the receipt formats it.
		String data = gmt3.format(((Venda) Utilidades.carregarVendas().get(0)).getDataAberturaVenda());
		assertTrue(cupom, cupom.contains("De.........: Centro\nPara.......: Shopping\nData Viagem:" + data + "\n"));
		assertTrue(cupom.contains("CANCELAMENTO DE BILHETE"));
		assertTrue(cupom.contains("Operador: 1001\n"));
		assertTrue(((Venda) Utilidades.carregarVendas().get(0)).getVendaCancelada());
		// The return line starts with the same fields as the sale's line, ticket 1 and operation
		// 2.
		assertTrue(esperaAS400("DEVOLUCAO ", 1).contains("DEVOLUCAO 0x00643001,0x0000,1,2,"));
	}

	@Test
	public void menuImprimeFiscalizacaoEResumoDaViagem() throws Exception {
		JFrame venda = abreViagem(abreCaixa(), 0);
		escolheDestino(venda, "Shopping");
		botao(venda, "Vender").doClick();
		botao(venda, "Menu").doClick();
		JFrame menu = tela("Fiscalizacao");
		botao(menu, "Fiscalizacao").doClick();
		botao(menu, "Resumo viagem").doClick();
		String relatorios = le(IMPRESSORA);
		assertTrue(relatorios.contains("FISCALIZACAO"));
		// A fixed-width row: origin, destination, quantity and value.
		assertTrue(relatorios.contains("Centro    Shopping   1   8.70"));
		assertTrue(relatorios.contains("RESUMO VIAGEM"));
		assertTrue(relatorios.contains("Partida da Viagem: Centro\n"));
		assertTrue(relatorios.contains("Chegada da Viagem: Aeroporto\n"));
		assertEquals(2, conta(relatorios, "N cupons vendidos....: 1\n"));
		botao(menu, "Sair").doClick();
		assertFalse(menu.isShowing());
		assertTrue(venda.isShowing());
	}

	@Test
	public void menuFechaAViagemEDepoisOCaixaComRelatoriosArquivosERegistros() throws Exception {
		JFrame venda = abreViagem(abreCaixa(), 0);
		escolheDestino(venda, "Shopping");
		botao(venda, "Vender").doClick();
		botao(venda, "Menu").doClick();
		botao(tela("Fiscalizacao"), "Fechar viagem").doClick();
		assertTrue(le(IMPRESSORA).contains("FECHAMENTO\nVIAGEM"));
		assertNull(Utilidades.carregarViagem());
		assertEquals(1, Utilidades.carregarViagensFechadas().size());
		// The closed trip's record goes to the send file with the same leading fields as the sales
		// records.
		assertTrue(le("vendedor/envio/viagem.txt").startsWith("0x00643001,0x0000,1,"));
		// the trip's record ends with its closing date and time
		assertTrue(le("vendedor/envio/viagem.txt"), le("vendedor/envio/viagem.txt").matches("[^\n]*,\"[0-9]{8}\",\"[0-9]{2}:[0-9]{2}\"\n"));
		// A new trip on line index 1 gets id 2, after the closed one.
		venda = abreViagem(tela("Horario"), 1);
		assertEquals(new Integer(2), Utilidades.carregarViagem().getIdViagem());
		botao(venda, "Menu").doClick();
		botao(tela("Fiscalizacao"), "Fechar caixa").doClick();
		tela("Venda embarcada");
		assertTrue(le(IMPRESSORA).contains("FECHAMENTO\nCAIXA"));
		assertNull(Utilidades.carregarCaixa());
		assertEquals(1, Utilidades.carregarCaixasFechados().size());
		assertEquals(1, Utilidades.carregarVendasFechadas().size());
		// There are two trip records because closing the caixa also closed and wrote the trip that
		// was still open.
		assertEquals(2, conta(le("vendedor/envio/viagem.txt"), "\n"));
		assertEquals(1, conta(le("vendedor/envio/caixa.txt"), "\n"));
		// the caixa's record carries its totals: 8.70 sold, 8.70 net
		assertTrue(le("vendedor/envio/caixa.txt"), le("vendedor/envio/caixa.txt").contains("\",8.7,0.0,0.0,0.0,8.7,\""));
		assertTrue(le("vendedor/envio/venda.txt").startsWith("0x00643001,0x0000,1,2,100,"));
		// The open sales file is gone after the caixa closes.
		assertFalse(new File("vendedor/data/vendas.dat").exists());
	}
}
