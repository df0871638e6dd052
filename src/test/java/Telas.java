import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.sysavik.vendedor.vo.Empresa;
import com.sysavik.vendedor.vo.Usuario;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListModel;

/**
 * Test helper: starts each test with no caixa, trip or sale, drives the program's screens as a
 * conductor would, answers the dialogs they open and reads what the program leaves behind.
 */
public class Telas {

	public static final String IMPRESSORA = "vendedor/impressora.txt";
	public static final String AS400 = "vendedor/as400.txt";

	public static void limpa() {
		for (Window janela : Window.getWindows()) {
			if (janela.isShowing()) {
				janela.dispose();
			}
		}
		for (String caminho : new String[] { "vendedor/data", "vendedor/config", "vendedor/envio", IMPRESSORA, AS400, "vendedor/gps.txt" }) {
			apaga(new File(caminho));
		}
		Utilidades.ultimaVenda = null;
		Utilidades.GGA = null;
	}

	private static void apaga(File arquivo) {
		File[] filhos = arquivo.listFiles();
		for (int i = 0; filhos != null && i < filhos.length; i++) {
			apaga(filhos[i]);
		}
		arquivo.delete();
	}

	public static String le(String caminho) throws IOException {
		if (!new File(caminho).isFile()) {
			return "";
		}
		StringBuilder texto = new StringBuilder();
		Reader reader = new InputStreamReader(new FileInputStream(caminho), "UTF-8");
		for (int c = reader.read(); c != -1; c = reader.read()) {
			texto.append((char) c);
		}
		reader.close();
		return texto.toString();
	}

	public static int conta(String texto, String trecho) {
		return texto.split(java.util.regex.Pattern.quote(trecho), -1).length - 1;
	}

	public static void espera(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits for a line holding the text in the fiscal server's file; the sends run on their own thread. */
	public static String esperaAS400(String trecho, int vezes) throws IOException {
		for (int i = 0; i < 200 && conta(le(AS400), trecho) < vezes; i++) {
			espera(50);
		}
		return le(AS400);
	}

	public static Usuario operador() throws IOException {
		return (Usuario) FileUtil.carregaOperadores().get(0);
	}

	public static Empresa empresa() {
		return (Empresa) FileUtil.carregaEmpresas().get(0);
	}

	private static List componentes(Container container, List lista) {
		for (Component componente : container.getComponents()) {
			lista.add(componente);
			if (componente instanceof Container) {
				componentes((Container) componente, lista);
			}
		}
		return lista;
	}

	private static String texto(Component componente) {
		if (componente instanceof AbstractButton) {
			return ((AbstractButton) componente).getText();
		}
		return componente instanceof JLabel ? ((JLabel) componente).getText() : null;
	}

	/** The showing screen with this title, else the one with a button or label of this text. */
	public static JFrame tela(String texto) {
		for (int i = 0; i < 400; i++) {
			for (Frame frame : Frame.getFrames()) {
				if (frame.isShowing() && (i % 2 == 0 ? texto.equals(frame.getTitle()) : acha(frame, texto) != null)) {
					return (JFrame) frame;
				}
			}
			espera(25);
		}
		fail("nenhuma tela com " + texto);
		return null;
	}

	private static Component acha(Container container, String texto) {
		List lista = componentes(container, new ArrayList());
		for (int i = 0; i < lista.size(); i++) {
			if (texto.equals(texto((Component) lista.get(i)))) {
				return (Component) lista.get(i);
			}
		}
		return null;
	}

	public static AbstractButton botao(Container container, String texto) {
		Component botao = acha(container, texto);
		assertNotNull(texto, botao);
		return (AbstractButton) botao;
	}

	/** The n-th component of that type on the screen, in the order the screen adds them. */
	public static Object componente(Container container, Class tipo, int n) {
		List lista = componentes(container, new ArrayList());
		for (int i = 0; i < lista.size(); i++) {
			if (tipo.isInstance(lista.get(i)) && n-- == 0) {
				return lista.get(i);
			}
		}
		fail("sem " + tipo.getSimpleName() + " " + n);
		return null;
	}

	public static String rotulo(Container container, int n) {
		return ((JLabel) componente(container, JLabel.class, n)).getText();
	}

	/** The Sale screen's labels: origin, destination, quantity, price and total. */
	public static String origem(JFrame venda) {
		return rotulo(venda, 0);
	}

	public static String destino(JFrame venda) {
		return rotulo(venda, 1);
	}

	public static String quantidade(JFrame venda) {
		return rotulo(venda, 3);
	}

	public static String preco(JFrame venda) {
		return rotulo(venda, 5);
	}

	public static String total(JFrame venda) {
		return rotulo(venda, 7);
	}

	public static String itens(JList lista) {
		ListModel modelo = lista.getModel();
		String itens = "";
		for (int i = 0; i < modelo.getSize(); i++) {
			itens += modelo.getElementAt(i) + (i + 1 < modelo.getSize() ? ", " : "");
		}
		return itens;
	}

	/** A click on its own thread, so that the dialogs it opens can be answered. */
	public static class Clique extends Thread {
		private AbstractButton botao;
		private Throwable erro;

		Clique(AbstractButton botao) {
			this.botao = botao;
			start();
		}

		public void run() {
			try {
				botao.doClick();
			} catch (Throwable t) {
				erro = t;
			}
		}

		/** Presses the n-th button of the dialog now showing and gives its message. */
		public String responde(int n) {
			for (int i = 0; i < 200; i++) {
				for (Window janela : Window.getWindows()) {
					if (janela instanceof JDialog && janela.isShowing()) {
						JOptionPane painel = (JOptionPane) componente((JDialog) janela, JOptionPane.class, 0);
						((AbstractButton) componente(painel, javax.swing.JButton.class, n)).doClick();
						for (int j = 0; j < 200 && janela.isShowing(); j++) {
							espera(20);
						}
						return String.valueOf(painel.getMessage());
					}
				}
				espera(50);
			}
			fail("nenhum dialogo");
			return null;
		}

		public void fim() throws InterruptedException {
			join(30000);
			assertFalse("o clique nao terminou", isAlive());
			if (erro != null) {
				throw new RuntimeException(erro);
			}
		}
	}

	/** Clicks, answers each dialog in turn, waits for the click to end; gives the messages. */
	public static String clica(AbstractButton botao, int... respostas) throws InterruptedException {
		Clique clique = new Clique(botao);
		String mensagens = "";
		for (int i = 0; i < respostas.length; i++) {
			mensagens += clique.responde(respostas[i]) + "|";
		}
		clique.fim();
		return mensagens;
	}

	public static JFrame login() throws Exception {
		new LoginUi();
		return tela("Venda embarcada");
	}

	public static void preencheLogin(JFrame login, int operador, String senha, String carro, String catraca) {
		((JComboBox) componente(login, JComboBox.class, 0)).setSelectedIndex(operador);
		((JTextField) componente(login, JTextField.class, 0)).setText(senha);
		((JTextField) componente(login, JTextField.class, 1)).setText(carro);
		((JTextField) componente(login, JTextField.class, 2)).setText(catraca);
	}

	/** Logs in as 1001 with carro 12 and catraca 5000, opens the caixa; gives the Line screen. */
	public static JFrame abreCaixa() throws Exception {
		JFrame login = login();
		preencheLogin(login, 0, "1234", "12", "5000");
		clica(botao(login, "ok"), 0);
		return tela("Horario");
	}

	/** Opens a trip on the line at that place of the Line screen, its first schedule; gives the Sale screen. */
	public static JFrame abreViagem(JFrame linhas, int indice) {
		((JList) componente(linhas, JList.class, 0)).setSelectedIndex(indice);
		botao(linhas, "Ok").doClick();
		return tela("Vender");
	}

	public static JList destinos(JFrame venda) {
		botao(venda, "Destino").doClick();
		return (JList) componente(tela("Destino"), JList.class, 0);
	}

	public static void escolheDestino(JFrame venda, String nome) {
		JList lista = destinos(venda);
		for (int i = 0; i < lista.getModel().getSize(); i++) {
			if (nome.equals(lista.getModel().getElementAt(i).toString())) {
				lista.setSelectedIndex(i);
			}
		}
		botao(tela("Destino"), "Ok").doClick();
	}

	/** Types the digits on the keypad now showing and presses Ok. */
	public static void digita(String digitos) {
		JFrame teclado = tela("Del");
		for (int i = 0; i < digitos.length(); i++) {
			botao(teclado, digitos.substring(i, i + 1)).doClick();
		}
		botao(teclado, "Ok").doClick();
	}
}
