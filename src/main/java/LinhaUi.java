/*
 * Shows one list of the plain lines followed by the super lines. Each time the choice in the list
 * settles, the schedule box is reloaded from horario.txt. Ok needs both a line and a schedule. It
 * opens the trip through Utilidades, closes this window and starts VendaUi with the operator and
 * company given at construction and a freshly loaded PDA. Closing the window or pressing Sair ends
 * the application.
 */
import com.sysavik.vendedor.vo.Empresa;
import com.sysavik.vendedor.vo.Horario;
import com.sysavik.vendedor.vo.Linha;
import com.sysavik.vendedor.vo.Usuario;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Line screen: the lines and the super lines, the schedules of the chosen one; Ok opens the trip
 * and the Sale screen.
 */
public class LinhaUi implements ActionListener, ListSelectionListener {

	private JFrame frame;
	private JList lstLinhas;
	private JComboBox cmbHorario;
	private JButton btnOk;
	/**
	 * A model of this class's own, so adding the super lines leaves the caller's line model
	 * unchanged.
	 */
	private DefaultListModel lsLinhasDisponiveis = new DefaultListModel();
	private Usuario operador;
	private Empresa empresa;

	public LinhaUi(DefaultListModel lsLinhas, Vector lsSuperLinhas, Usuario operador, Empresa empresa) throws IOException {
		this.operador = operador;
		this.empresa = empresa;
		// Plain lines are added before super lines, so they come first in the list.
		for (int i = 0; i < lsLinhas.size(); i++) {
			lsLinhasDisponiveis.addElement(lsLinhas.get(i));
		}
		for (int i = 0; i < lsSuperLinhas.size(); i++) {
			lsLinhasDisponiveis.addElement(lsSuperLinhas.get(i));
		}
		initialize();
		frame.setVisible(true);
	}

	private void initialize() {
		frame = new JFrame(empresa.getNomeEmpresa());
		frame.setBounds(0, 0, 240, 295);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(new GridLayout(1, 1, 0, 0));

		JPanel panel = new JPanel();
		frame.getContentPane().add(panel);
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWeights = new double[] { 1.0, 1.0 };
		// Only row 1, the list, takes extra height; the two columns share the width for the
		// buttons.
		gbl_panel.rowWeights = new double[] { 0.0, 1.0, 0.0, 0.0, 0.0 };
		panel.setLayout(gbl_panel);

		JLabel lblLinha = new JLabel("Linha");
		GridBagConstraints gbc_lblLinha = new GridBagConstraints();
		gbc_lblLinha.anchor = GridBagConstraints.WEST;
		gbc_lblLinha.insets = new Insets(5, 10, 5, 5);
		gbc_lblLinha.gridx = 0;
		gbc_lblLinha.gridy = 0;
		panel.add(lblLinha, gbc_lblLinha);

		lstLinhas = new JList(lsLinhasDisponiveis);
		// This listener is what fills cmbHorario; without it the box stays empty and Ok reports a
		// missing schedule.
		lstLinhas.addListSelectionListener(this);
		GridBagConstraints gbc_lstLinhas = new GridBagConstraints();
		gbc_lstLinhas.gridwidth = 2;
		gbc_lstLinhas.fill = GridBagConstraints.BOTH;
		gbc_lstLinhas.insets = new Insets(0, 10, 5, 10);
		gbc_lstLinhas.gridx = 0;
		gbc_lstLinhas.gridy = 1;
		panel.add(new JScrollPane(lstLinhas), gbc_lstLinhas);

		JLabel lblHorario = new JLabel("Horario");
		GridBagConstraints gbc_lblHorario = new GridBagConstraints();
		gbc_lblHorario.anchor = GridBagConstraints.WEST;
		gbc_lblHorario.insets = new Insets(0, 10, 5, 5);
		gbc_lblHorario.gridx = 0;
		gbc_lblHorario.gridy = 2;
		panel.add(lblHorario, gbc_lblHorario);

		// Holds no items until a line is chosen.
		cmbHorario = new JComboBox();
		GridBagConstraints gbc_cmbHorario = new GridBagConstraints();
		gbc_cmbHorario.gridwidth = 2;
		gbc_cmbHorario.fill = GridBagConstraints.HORIZONTAL;
		gbc_cmbHorario.insets = new Insets(0, 10, 5, 10);
		gbc_cmbHorario.gridx = 0;
		gbc_cmbHorario.gridy = 3;
		panel.add(cmbHorario, gbc_cmbHorario);

		btnOk = new JButton("Ok");
		btnOk.addActionListener(this);
		GridBagConstraints gbc_btnOk = new GridBagConstraints();
		gbc_btnOk.ipadx = 50;
		gbc_btnOk.insets = new Insets(0, 0, 5, 5);
		gbc_btnOk.gridx = 0;
		gbc_btnOk.gridy = 4;
		panel.add(btnOk, gbc_btnOk);

		JButton btnSair = new JButton("Sair");
		btnSair.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		GridBagConstraints gbc_btnSair = new GridBagConstraints();
		gbc_btnSair.ipadx = 45;
		gbc_btnSair.insets = new Insets(0, 0, 5, 0);
		gbc_btnSair.gridx = 1;
		gbc_btnSair.gridy = 4;
		panel.add(btnSair, gbc_btnSair);
	}

	/**
	 * Lists the schedules of the line just chosen.
	 */
	public void valueChanged(ListSelectionEvent e) {
		// Adjusting events arrive while the selection is still moving. Skipping them, and a
		// cleared selection, avoids rereading the file and leaves the current schedules in place.
		if (e.getValueIsAdjusting() || lstLinhas.getSelectedValue() == null) {
			return;
		}
		try {
			// A new model replaces the old one, so schedules of the earlier line do not linger; a
			// line with no schedules leaves the box empty.
			cmbHorario.setModel(new DefaultComboBoxModel(FileUtil.carregaHorarios((Linha) lstLinhas.getSelectedValue())));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	public void actionPerformed(ActionEvent e) {
		Linha linha = (Linha) lstLinhas.getSelectedValue();
		// Read before the checks; null when the box is empty.
		Horario horario = (Horario) cmbHorario.getSelectedItem();
		if (linha == null) {
			JOptionPane.showMessageDialog(null, "Informe a linha", "Atenção", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (horario == null) {
			JOptionPane.showMessageDialog(null, "Informe o horario", "Atenção", JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			// If abreViagem throws, this window stays open because the dispose calls come after
			// it. An exception raised later comes once this window is already gone.
			Utilidades.abreViagem(linha, horario);
			frame.setVisible(false);
			frame.dispose();
			new VendaUi(horario, linha, operador, empresa, FileUtil.carregaPDA());
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
	}
}
