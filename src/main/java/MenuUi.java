/*
 * Shows a column of five action buttons plus Sair. All five go to one actionPerformed that tells
 * them apart by event source. The sale context passed in is kept only to hand to Utilidades when
 * cancelling the last sale, and the company only to rebuild LinhaUi. Closing the trip or the caixa
 * disposes both this menu and the Sale frame, then opens the line or login screen. A printer
 * failure offers a retry, which reruns that same action.
 */
import com.rjconsultores.vendedor.util.ImpressoraException;
import com.sysavik.vendedor.vo.DetalheHorario;
import com.sysavik.vendedor.vo.Empresa;
import com.sysavik.vendedor.vo.FormaPagamento;
import com.sysavik.vendedor.vo.Linha;
import com.sysavik.vendedor.vo.Localidade;
import com.sysavik.vendedor.vo.PDA;
import com.sysavik.vendedor.vo.Usuario;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Menu of the Sale screen: cancel the last sale, inspection report, trip summary, close the trip
 * and close the caixa.
 */
public class MenuUi implements ActionListener {

	private JFrame frame;
	/**
	 * The Sale screen's frame, disposed together with the menu once the trip or caixa is closed.
	 */
	private JFrame frameVenda;
	private JButton btnCancelarVenda;
	private JButton btnFiscalizacao;
	private JButton btnResumoViagem;
	private JButton btnFecharViagem;
	private JButton btnFecharCaixa;

	private Empresa empresa;
	private Usuario operador;
	private Localidade origem;
	private Localidade destino;
	private Linha linha;
	private DetalheHorario deho;
	private PDA pda;
	private FormaPagamento formaDePagamento;

	public MenuUi(JFrame frameVenda, Empresa empresa, Usuario operador, Localidade origem, Localidade destino, Linha linha, DetalheHorario deho,
	        PDA pda, FormaPagamento formaDePagamento) {
		this.frameVenda = frameVenda;
		this.empresa = empresa;
		this.operador = operador;
		this.origem = origem;
		this.destino = destino;
		this.linha = linha;
		this.deho = deho;
		this.pda = pda;
		this.formaDePagamento = formaDePagamento;
		initialize();
		frame.setVisible(true);
	}

	private void initialize() {
		frame = new JFrame("Menu");
		frame.setBounds(0, 0, 240, 295);
		frame.getContentPane().setLayout(new GridLayout(1, 1, 0, 0));

		JPanel panel = new JPanel();
		frame.getContentPane().add(panel);
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWeights = new double[] { 1.0 };
		// Six equal rows: five action buttons, then Sair.
		gbl_panel.rowWeights = new double[] { 1.0, 1.0, 1.0, 1.0, 1.0, 1.0 };
		panel.setLayout(gbl_panel);

		btnCancelarVenda = adicionaBotao(panel, "Cancelar ultima venda", 0);
		btnFiscalizacao = adicionaBotao(panel, "Fiscalizacao", 1);
		btnResumoViagem = adicionaBotao(panel, "Resumo viagem", 2);
		btnFecharViagem = adicionaBotao(panel, "Fechar viagem", 3);
		btnFecharCaixa = adicionaBotao(panel, "Fechar caixa", 4);

		JButton btnSair = new JButton("Sair");
		btnSair.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				frame.dispose();
			}
		});
		GridBagConstraints gbc_btnSair = new GridBagConstraints();
		gbc_btnSair.fill = GridBagConstraints.BOTH;
		gbc_btnSair.insets = new Insets(2, 10, 2, 10);
		gbc_btnSair.gridx = 0;
		gbc_btnSair.gridy = 5;
		panel.add(btnSair, gbc_btnSair);
	}

	/**
	 * Registers this as the listener, so every button made here ends in actionPerformed.
	 */
	private JButton adicionaBotao(JPanel panel, String texto, int linhaGrade) {
		JButton botao = new JButton(texto);
		botao.addActionListener(this);
		GridBagConstraints gbc_botao = new GridBagConstraints();
		gbc_botao.fill = GridBagConstraints.BOTH;
		gbc_botao.insets = new Insets(2, 10, 2, 10);
		gbc_botao.gridx = 0;
		gbc_botao.gridy = linhaGrade;
		panel.add(botao, gbc_botao);
		return botao;
	}

	private void fechaTelas() {
		frame.dispose();
		frameVenda.dispose();
	}

	public void actionPerformed(ActionEvent e) {
		// Option 0 is Sim, the value the retry test below compares against.
		Object[] options = { "Sim", "Nao" };
		boolean repetir = false;
		// repeats while the user asks to retry after a printer error
		do {
			try {
				// Cleared on every pass, so only a new printer error asks for another round.
				repetir = false;
				if (e.getSource().equals(btnCancelarVenda)) {
					Utilidades.cancelaUltimaVenda(operador, origem, destino, linha, deho, pda, formaDePagamento);
				} else if (e.getSource().equals(btnFiscalizacao)) {
					Utilidades.criaFiscalizacao(operador);
				} else if (e.getSource().equals(btnResumoViagem)) {
					Utilidades.criaResumoViagem();
				} else if (e.getSource().equals(btnFecharViagem)) {
					Utilidades.fecharViagem();
					// The screens are closed only after fecharViagem returns; if it throws, both
					// stay open.
					fechaTelas();
					// Lines and super lines are reloaded from the tables for the new line screen.
					new LinhaUi(FileUtil.carregaLinhas(), FileUtil.carregaSuperLinhas(), operador, empresa);
				} else if (e.getSource().equals(btnFecharCaixa)) {
					Utilidades.fecharCaixa();
					fechaTelas();
					new LoginUi();
				}
			} catch (ImpressoraException e1) {
				e1.printStackTrace();
				// Nao is the default. Closing the dialog returns a value other than 0, which also
				// ends the loop.
				repetir = (JOptionPane.showOptionDialog(null, "Erro na impressao \n deseja tentar novamente?", "Atenção", JOptionPane.DEFAULT_OPTION,
				        JOptionPane.ERROR_MESSAGE, null, options, options[1]) == 0);
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			}
		} while (repetir);
	}
}
