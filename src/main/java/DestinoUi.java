/*
 * Shows a window listing the stops in the model it is given. On Ok it hands the chosen Localidade
 * to the destination label and asks VendaUi to recompute; Sair only closes the window. The list
 * reads the caller's DefaultListModel directly, so it shows whatever that model holds. The label
 * and VendaUi, both kept from construction, are the only way the choice leaves this class.
 */
import com.sysavik.vendedor.vo.LabelLocalidade;
import com.sysavik.vendedor.vo.Localidade;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Destination picker of the Sale screen: Ok puts the chosen stop into the destination label and
 * has the price worked out again.
 */
public class DestinoUi implements ActionListener {

	private JFrame frame;
	private JList lstDestinos;
	private JButton btnOk;
	private LabelLocalidade lblDestino;
	private VendaUi vendaUi;

	/**
	 * Fields are set before initialize runs, and the window is already visible when the
	 * constructor returns.
	 */
	public DestinoUi(DefaultListModel lsLocalidadesDisponiveis, LabelLocalidade lblDestino, VendaUi vendaUi) {
		this.lblDestino = lblDestino;
		this.vendaUi = vendaUi;
		initialize(lsLocalidadesDisponiveis);
		frame.setVisible(true);
	}

	private void initialize(DefaultListModel lsLocalidadesDisponiveis) {
		frame = new JFrame("Destino");
		frame.setBounds(0, 0, 240, 295);
		frame.getContentPane().setLayout(new GridLayout(1, 1, 0, 0));

		JPanel panel = new JPanel();
		frame.getContentPane().add(panel);
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWeights = new double[] { 1.0, 1.0 };
		gbl_panel.rowWeights = new double[] { 1.0, 0.0 };
		panel.setLayout(gbl_panel);

		// The JList wraps the caller's model, not a copy, so its items must be Localidade for the
		// cast in actionPerformed to succeed.
		lstDestinos = new JList(lsLocalidadesDisponiveis);
		GridBagConstraints gbc_lstDestinos = new GridBagConstraints();
		gbc_lstDestinos.gridwidth = 2;
		gbc_lstDestinos.fill = GridBagConstraints.BOTH;
		gbc_lstDestinos.insets = new Insets(5, 10, 5, 10);
		gbc_lstDestinos.gridx = 0;
		gbc_lstDestinos.gridy = 0;
		panel.add(new JScrollPane(lstDestinos), gbc_lstDestinos);

		btnOk = new JButton("Ok");
		btnOk.addActionListener(this);
		GridBagConstraints gbc_btnOk = new GridBagConstraints();
		gbc_btnOk.ipadx = 50;
		gbc_btnOk.insets = new Insets(0, 0, 5, 5);
		gbc_btnOk.gridx = 0;
		gbc_btnOk.gridy = 1;
		panel.add(btnOk, gbc_btnOk);

		JButton btnSair = new JButton("Sair");
		btnSair.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closes without touching the label, so the destination shown before stays in
				// place.
				frame.dispose();
			}
		});
		GridBagConstraints gbc_btnSair = new GridBagConstraints();
		gbc_btnSair.ipadx = 45;
		gbc_btnSair.insets = new Insets(0, 0, 5, 0);
		gbc_btnSair.gridx = 1;
		gbc_btnSair.gridy = 1;
		panel.add(btnSair, gbc_btnSair);
	}

	public void actionPerformed(ActionEvent e) {
		// With nothing selected, the dialog shows and the window stays open for another try.
		if (lstDestinos.getSelectedValue() == null) {
			JOptionPane.showMessageDialog(null, "Informe o destino", "Atenção", JOptionPane.ERROR_MESSAGE);
			return;
		}
		lblDestino.setLocalidade((Localidade) lstDestinos.getSelectedValue());
		try {
			vendaUi.atualizaValorTotal();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
		// Reached even when the recalculation failed, since those exceptions are only printed.
		frame.dispose();
	}
}
