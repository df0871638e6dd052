import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * The keypad on a label of the Sale screen: once Ok has written the label, the total is worked
 * out again.
 */
public class TecladoNumericoLabelUi extends TecladoNumericoUi {

	private VendaUi vendaUi;

	public TecladoNumericoLabelUi(boolean isDecimal, boolean append, int maxSize, JLabel lblSource, VendaUi vendaUi) {
		super(isDecimal, append, maxSize, lblSource);
		this.vendaUi = vendaUi;
	}

	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		if (((JButton) e.getSource()).getText().equals("Ok")) {
			try {
				vendaUi.atualizaValorTotal();
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			}
		}
	}
}
