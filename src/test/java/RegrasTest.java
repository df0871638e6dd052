/*
 * Checks the sale rules and failure paths by driving the program's screens through the Telas
 * helpers. It covers the keypad limits, and how the PDA settings decide insurance, boarding fee,
 * toll and other charges. It also covers a missing fare, a cancelled sale and a failing printer.
 * Some cases build a Sale screen straight from a chosen PDA; others log in, open a caixa and a
 * trip, and then read the printer file and the stored records.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rjconsultores.vendedor.util.ImpressoraException;
import com.sysavik.vendedor.vo.Caixa;
import com.sysavik.vendedor.vo.Horario;
import com.sysavik.vendedor.vo.Linha;
import com.sysavik.vendedor.vo.PDA;
import com.sysavik.vendedor.vo.Venda;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules and error paths the jobs rest on.
 */
public class RegrasTest extends Telas {

	/**
	 * Runs before and after each case, so windows and stored files from one case never reach the
	 * next.
	 */
	@Before
	@After
	public void inicia() {
		limpa();
	}

	/** The Sale screen on line 1 (Centro, Hospital, Shopping, Aeroporto) with these PDA settings. */
	private static JFrame venda(int codLinha, int seguro, int embarque, boolean pedagio, boolean outros) throws Exception {
		PDA pda = new PDA();
		pda.setCobrancaSeguro(seguro);
		pda.setCobrancaEmbarque(embarque);
		pda.setSomaPedagio(pedagio);
		pda.setSomaOutros(outros);
		Linha linha = FileUtil.carregaLinha(new Integer(1));
		Horario horario = (Horario) FileUtil.carregaHorarios(linha).get(0);
		horario.setCodLinha(new Integer(codLinha));
		new VendaUi(horario, linha, operador(), empresa(), pda);
		return tela("Vender");
	}

	private static String teclado(boolean decimal, boolean append, int tamanho, String texto, String teclas) {
		JTextField campo = new JTextField(texto);
		new TecladoNumericoUi(decimal, append, tamanho, campo);
		JFrame teclado = tela("Del");
		for (int i = 0; i < teclas.length(); i++) {
			String tecla = teclas.substring(i, i + 1);
			botao(teclado, tecla.equals("<") ? "Del" : tecla).doClick();
		}
		botao(teclado, "Ok").doClick();
		return campo.getText();
	}

	@Test
	public void tecladoLimitaOTamanhoEDuasCasasDecimais() {
		// The limit is 3, so the fourth digit is dropped.
		assertEquals("123", teclado(false, true, 3, "", "1234"));
		assertEquals("12.34", teclado(true, true, 5, "", "12.345"));
		// A leading dot becomes 0., and the second dot is refused.
		assertEquals("0.5", teclado(true, true, 5, "", ".5."));
		// a field that already holds a dot takes no second one and two decimals at most
		assertEquals("1.52", teclado(true, true, 8, "1.5", "23."));
		// deleting the dot gives back the length limit and a new dot
		assertEquals("1234.5", teclado(true, true, 4, "", "12.<345.5"));
		// With append off, each key replaces the text, so only the last key, 7, remains.
		assertEquals("7", teclado(false, false, 1, "", "97"));
	}

	@Test
	public void seguroEEmbarqueConformeOPdaEOQueSomam() throws Exception {
		// value: selected, enabled, price Centro - Aeroporto (8.00, boarding 1.50, insurance 1.10)
		Object[][] casos = { { 0, true, false, "10.60" }, { 1, false, false, "8.00" }, { 3, true, true, "10.60" }, { 4, false, true, "8.00" } };
		for (int i = 0; i < casos.length; i++) {
			int valor = ((Integer) casos[i][0]).intValue();
			// Toll and other charges are off, so each total is the 8.00 fare plus, when checked,
			// 1.50 boarding fee and 1.10 insurance: 10.60 or 8.00.
			JFrame venda = venda(1, valor, valor, false, false);
			for (String caixa : new String[] { "Seguro", "Embarque" }) {
				assertEquals(valor + caixa, casos[i][1], botao(venda, caixa).isSelected());
				assertEquals(valor + caixa, casos[i][2], botao(venda, caixa).isEnabled());
			}
			escolheDestino(venda, "Aeroporto");
			assertEquals("cobranca " + valor, casos[i][3], total(venda));
			venda.dispose();
		}
	}

	@Test
	public void pedagioEOutrosSoSomamQuandoOPdaPede() throws Exception {
		// Centro - Shopping: fare 5.00, toll 2.20, other charges 0.30
		String[] esperados = { "5.00", "7.20", "5.30", "7.50" };
		for (int i = 0; i < 4; i++) {
			// Odd cases turn the toll on and the last two turn the other charges on, giving 5.00,
			// 5.00 + 2.20, 5.00 + 0.30 and all three together.
			JFrame venda = venda(1, 1, 1, i % 2 == 1, i >= 2);
			escolheDestino(venda, "Shopping");
			assertEquals(esperados[i], total(venda));
			venda.dispose();
		}
	}

	@Test
	public void semTarifaParaOParOPrecoSeApagaENadaSeVende() throws Exception {
		// The table file is shared by every case, so its bytes are kept and written back in the
		// finally block.
		byte[] operacoes = Files.readAllBytes(Paths.get("vendedor/tabelas/operacao.txt"));
		try {
			// Centro - Shopping loses its fare
			Files.write(Paths.get("vendedor/tabelas/operacao.txt"), new String(operacoes, "UTF-8").replaceFirst("2;1;1;3;[^\n]*\n", "").getBytes("UTF-8"));
			// A caixa is open so that a sale could be stored; the null at the end then shows that
			// Vender stored nothing.
			Utilidades.abrirCaixa(operador(), empresa(), null, null);
			JFrame venda = venda(1, 1, 1, true, false);
			escolheDestino(venda, "Aeroporto");
			// The 8.00 fare plus the 2.20 toll, with insurance and boarding fee off.
			assertEquals("10.20", total(venda));
			escolheDestino(venda, "Shopping");
			assertEquals("", total(venda));
			botao(venda, "Vender").doClick();
			assertNull(Utilidades.carregarVendas());
		} finally {
			Files.write(Paths.get("vendedor/tabelas/operacao.txt"), operacoes);
		}
	}

	@Test
	public void numerosDeBilheteCaixaEViagemSeguemEntreCaixas() throws Exception {
		for (int vez = 1; vez <= 2; vez++) {
			JFrame venda = abreViagem(abreCaixa(), 0);
			escolheDestino(venda, "Hospital");
			botao(venda, "Vender").doClick();
			// The caixa, trip and ticket numbers go 1 then 2, so they carry on across caixas
			// instead of restarting.
			assertEquals(new Integer(vez), Utilidades.carregarCaixa().getCaixaId());
			assertEquals(new Integer(vez), Utilidades.carregarViagem().getIdViagem());
			assertEquals(new Integer(vez), ((Venda) Utilidades.carregarVendas().get(0)).getNumeroBilhete());
			botao(venda, "Menu").doClick();
			botao(tela("Fiscalizacao"), "Fechar caixa").doClick();
			// Closing the caixa leaves a login screen up; it is closed so that the next round's
			// login() finds the new one.
			tela("Venda embarcada").dispose();
		}
	}

	@Test
	public void vendaCanceladaContaNoBrutoENosCancelamentosENaCatracaFinal() throws Exception {
		JFrame venda = abreViagem(abreCaixa(), 0);
		escolheDestino(venda, "Hospital");
		botao(venda, "Vender").doClick();
		escolheDestino(venda, "Shopping");
		botao(venda, "Vender").doClick();
		botao(venda, "Menu").doClick();
		JFrame menu = tela("Fiscalizacao");
		botao(menu, "Cancelar ultima venda").doClick();
		new File(IMPRESSORA).delete();
		botao(menu, "Fechar caixa").doClick();
		String relatorios = le(IMPRESSORA);
		// trip closing, then caixa closing: 4.50 + 8.70 gross, 8.70 cancelled
		assertEquals(2, conta(relatorios, "N cupons vendidos....: 2\nN cupons cancelados..: 1\n"));
		assertEquals(2, conta(relatorios, "Venda Bruta R$.....: 13.20\nCancelamentos R$...: 8.70\nVenda Liquida R$...: 4.50\n"));
		assertEquals(2, conta(relatorios, "N primeiro cupom.....: 1 \nN Ultimo cupom.......: 1\n"));
		// 5000 plus the two tickets sold, the cancelled one included.
		assertTrue(relatorios.contains("Catraca Inicio 5000\nCatraca final 5002\n"));
		assertEquals(new Integer(5002), ((Caixa) Utilidades.carregarCaixasFechados().get(0)).getCatracaFinal());
	}

	@Test
	public void erroNaImpressoraOfereceRepetirEDeixaAViagemAberta() throws Exception {
		// A directory at the printer file's path makes printing fail.
		new File(IMPRESSORA).mkdirs();
		JFrame login = login();
		preencheLogin(login, 0, "1234", "12", "5000");
		Clique clique = new Clique(botao(login, "ok"));
		// The first answer confirms opening the caixa; after that, 0 retries the failing print and
		// 1 gives up.
		clique.responde(0);
		assertEquals("Erro na impressao \n deseja tentar novamente?", clique.responde(0));
		assertEquals("Erro na impressao \n deseja tentar novamente?", clique.responde(1));
		clique.fim();
		assertNull(Utilidades.carregarCaixa());
		new File(IMPRESSORA).delete();
		clica(botao(login, "ok"), 0);
		assertNotNull(Utilidades.carregarCaixa());

		abreViagem(tela("Horario"), 0);
		new File(IMPRESSORA).delete();
		new File(IMPRESSORA).mkdirs();
		try {
			// Called without the screens, so the failure is seen as an ImpressoraException.
			Utilidades.fecharViagem();
			fail("a impressora falhou");
		} catch (ImpressoraException e) {
			assertNotNull(Utilidades.carregarViagem());
			assertNull(Utilidades.carregarViagem().getDataFechamentoViagem());
			assertNull(Utilidades.carregarViagensFechadas());
		}
	}

	@Test
	public void loginRecusaCamposFaltandoESenhaErrada() throws Exception {
		JFrame login = login();
		String[][] casos = { { "-1", "1234", "12", "5000", "Informe o operador" }, { "0", "", "12", "5000", "Informe a senha" },
		        { "0", "1234", "", "5000", "Informe o n\u00famero\n do carro" }, { "0", "1234", "12", "", "Informe a catraca" },
		        { "0", "4321", "12", "5000", "Senha incorreta" } };
		for (int i = 0; i < casos.length; i++) {
			preencheLogin(login, Integer.parseInt(casos[i][0]), casos[i][1], casos[i][2], casos[i][3]);
			assertEquals(casos[i][4] + "|", clica(botao(login, "ok"), 0));
		}
		assertNull(Utilidades.carregarCaixa());
		assertTrue(le(IMPRESSORA).isEmpty());
	}
}
