package com.sysavik.vendedor.vo;

import javax.swing.JLabel;

/**
 * A label that holds a Localidade and shows its description, or nothing for none.
 */
public class LabelLocalidade extends JLabel {

	private static final long serialVersionUID = 2961840057285542097L;

	private Localidade localidade;

	public Localidade getLocalidade() {
		return localidade;
	}

	public void setLocalidade(Localidade localidade) {
		this.localidade = localidade;
		setText(localidade == null ? "" : localidade.getDescLocalidade());
	}

	/**
	 * The held stop's code as a String.
	 */
	public String getCodLocalidade() {
		return localidade.getCodLocalidade().toString();
	}
}
