/*
 * Shows a numeric keypad window that edits a copy of the text of a JTextField or JLabel and writes
 * it back when Ok is pressed. The constructor builds and shows the frame, loads the source text
 * and sets the length limit. One shared actionPerformed then handles every keypad button except
 * Sair, which has its own listener. The constructor and that handler share hasDot and
 * atualMaxSize: a dot, whether typed or already present, caps the text at two places past it, and
 * deleting the dot restores maxSize as the limit on the next press.
 */
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TecladoNumericoUi implements ActionListener {

	public JFrame frame;
	/**
	 * Working copy of the value; it reaches txtSource only when Ok is pressed.
	 */
	private JTextField txtNum;
	/**
	 * maxSize is the caller's length limit. atualMaxSize is the limit in force: it equals maxSize
	 * until a dot is typed or found in the source text, then it allows two places past the dot.
	 */
	private int maxSize,atualMaxSize;
	/**
	 * hasDot is true while the working text holds a dot; append chooses whether each press adds to
	 * the text or replaces it.
	 */
	private boolean hasDot, append;
	/**
	 * The field or label being edited; a source of any other type is neither read nor written.
	 */
	private Object txtSource;
	/**
	 * isDecimal enables the dot key, and maxSize caps the length while no dot is present. An empty
	 * source text is not copied, so the display starts empty.
	 */
	public  TecladoNumericoUi(boolean isDecimal,boolean append,int maxSize,Object txtSource) {
		initialize();
		frame.setVisible(true);
		this.maxSize = maxSize;
		hasDot = false;
		// With isDecimal false the dot key is disabled, so no dot can be typed from the keypad.
		btnDot.setEnabled(isDecimal);
		this.append = append;
		this.txtSource = txtSource;
		if(txtSource instanceof JTextField){
			if(!((JTextField)txtSource).getText().equals(""))
				txtNum.setText(((JTextField)txtSource).getText());
		}else if(txtSource instanceof JLabel){
			if(!((JLabel)txtSource).getText().equals(""))
				txtNum.setText(((JLabel)txtSource).getText());
		}
		// A source text that already holds a dot keeps its two decimals and allows no second dot.
		if(txtNum.getText().indexOf('.') >= 0){
			hasDot = true;
			atualMaxSize = txtNum.getText().indexOf('.') + 3;
		}

	}
	/**
	 * Initialize the contents of the frame.
	 */

	private JButton btn1, btn2,btn3,btn4,btn5,btn6,btn7, btn8,btn9,btn0,btnDot,btnDel, btnSair, btnConfirmar;
	/**
	 * Builds the frame and every button. It must run before the constructor touches btnDot or
	 * txtNum, which stay null until it has run.
	 */
	private void initialize() {
		 
		 frame = new JFrame();
		 frame.setResizable(true);
		 frame.setBounds(0, 0, 249, 295);
		 // A one-cell GridLayout makes the single panel fill the whole content pane.
		 frame.getContentPane().setLayout(new GridLayout(1, 1, 0, 0));
		 
		 JPanel panel = new JPanel();
		 frame.getContentPane().add(panel);
		 GridBagLayout gbl_panel = new GridBagLayout();
		 // Only the middle column has weight, so it takes any extra width when the frame is
		 // resized; the zero row weights keep rows at their preferred heights.
		 gbl_panel.columnWeights = new double[]{0.0, 1.0, 0.0};
		 gbl_panel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
		 panel.setLayout(gbl_panel);
		 
		 txtNum = new JTextField();
		 txtNum.setHorizontalAlignment(SwingConstants.RIGHT);
		 GridBagConstraints gbc_txtNum = new GridBagConstraints();
		 // The display spans all three key columns in row 0. The keys fill rows 1 to 5 with 7-8-9
		 // on top, then 4-6 and 1-3, then Del, 0 and the dot, then Sair and Ok.
		 gbc_txtNum.gridwidth = 3;
		 gbc_txtNum.anchor = GridBagConstraints.NORTH;
		 gbc_txtNum.ipady = 10;
		 gbc_txtNum.insets = new Insets(0, 10, 5, 10);
		 gbc_txtNum.fill = GridBagConstraints.HORIZONTAL;
		 gbc_txtNum.gridx = 0;
		 gbc_txtNum.gridy = 0;
		 panel.add(txtNum, gbc_txtNum);
		 txtNum.setColumns(10);
		 
		 btn7 = new JButton("7");
		 btn7.addActionListener(this);
		 btn7.setFont(new Font("Tahoma", Font.PLAIN, 15));
		 GridBagConstraints gbc_btn7 = new GridBagConstraints();
		 gbc_btn7.ipadx = 25;
		 gbc_btn7.insets = new Insets(0, 10, 5, 5);
		 gbc_btn7.gridx = 0;
		 gbc_btn7.gridy = 1;
		 panel.add(btn7, gbc_btn7);
		 
		 btn8 = new JButton("8");
		 btn8.addActionListener(this);
		 btn8.setFont(new Font("Tahoma", Font.PLAIN, 15));
		 GridBagConstraints gbc_btn8 = new GridBagConstraints();
		 gbc_btn8.ipadx = 25;
		 gbc_btn8.insets = new Insets(0, 0, 5, 5);
		 gbc_btn8.gridx = 1;
		 gbc_btn8.gridy = 1;
		 panel.add(btn8, gbc_btn8);
		 
		 btn9 = new JButton("9");
		 btn9.addActionListener(this);
		 btn9.setFont(new Font("Tahoma", Font.PLAIN, 15));
		 GridBagConstraints gbc_btn9 = new GridBagConstraints();
		 gbc_btn9.ipadx = 25;
		 gbc_btn9.insets = new Insets(0, 0, 5, 10);
		 gbc_btn9.gridx = 2;
		 gbc_btn9.gridy = 1;
		 panel.add(btn9, gbc_btn9);
		 
		 btn4 = new JButton("4");
		 btn4.addActionListener(this);
		 btn4.setFont(new Font("Tahoma", Font.PLAIN, 15));
		 GridBagConstraints gbc_btn4 = new GridBagConstraints();
		 gbc_btn4.ipadx = 25;
		 gbc_btn4.insets = new Insets(0, 10, 5, 5);
		 gbc_btn4.gridx = 0;
		 gbc_btn4.gridy = 2;
		 panel.add(btn4, gbc_btn4);
		 
		 btn5 = new JButton("5");
		 btn5.addActionListener(this);
		 btn5.setFont(new Font("Tahoma", Font.PLAIN, 15));
		 GridBagConstraints gbc_btn5 = new GridBagConstraints();
		 gbc_btn5.ipadx = 25;
		 gbc_btn5.anchor = GridBagConstraints.SOUTH;
		 gbc_btn5.insets = new Insets(0, 0, 5, 5);
		 gbc_btn5.gridx = 1;
		 gbc_btn5.gridy = 2;
		 panel.add(btn5, gbc_btn5);
		 
		 btn6 = new JButton("6");
		 btn6.addActionListener(this);
		 btn6.setFont(new Font("Tahoma", Font.PLAIN, 15));
		 GridBagConstraints gbc_btn6 = new GridBagConstraints();
		 gbc_btn6.ipadx = 25;
		 gbc_btn6.anchor = GridBagConstraints.NORTH;
		 gbc_btn6.insets = new Insets(0, 0, 5, 10);
		 gbc_btn6.gridx = 2;
		 gbc_btn6.gridy = 2;
		 panel.add(btn6, gbc_btn6);
		 
		 btn1 = new JButton("1");
		 btn1.addActionListener(this);
		 btn1.setFont(new Font("Tahoma", Font.PLAIN, 15));
		 GridBagConstraints gbc_btn1 = new GridBagConstraints();
		 gbc_btn1.ipadx = 25;
		 gbc_btn1.fill = GridBagConstraints.VERTICAL;
		 gbc_btn1.insets = new Insets(0, 10, 5, 5);
		 gbc_btn1.gridx = 0;
		 gbc_btn1.gridy = 3;
		 panel.add(btn1, gbc_btn1);
		 
		 btn2 = new JButton("2");
		 btn2.addActionListener(this);
		 btn2.setFont(new Font("Tahoma", Font.PLAIN, 15));
		 GridBagConstraints gbc_btn2 = new GridBagConstraints();
		 gbc_btn2.ipadx = 25;
		 gbc_btn2.insets = new Insets(0, 0, 5, 5);
		 gbc_btn2.gridx = 1;
		 gbc_btn2.gridy = 3;
		 panel.add(btn2, gbc_btn2);
		 
		 btn3 = new JButton("3");
		 btn3.addActionListener(this);
		 btn3.setFont(new Font("Tahoma", Font.PLAIN, 15));
		 GridBagConstraints gbc_btn3 = new GridBagConstraints();
		 gbc_btn3.ipadx = 25;
		 gbc_btn3.insets = new Insets(0, 0, 5, 10);
		 gbc_btn3.gridx = 2;
		 gbc_btn3.gridy = 3;
		 panel.add(btn3, gbc_btn3);
		 
		 btnDel = new JButton("Del");
		 btnDel.addActionListener(this);
		 btnDel.setFont(new Font("Tahoma", Font.PLAIN, 10));
		 GridBagConstraints gbc_btnDel = new GridBagConstraints();
		 gbc_btnDel.ipadx = 18;
		 gbc_btnDel.insets = new Insets(0, 10, 5, 5);
		 gbc_btnDel.gridx = 0;
		 gbc_btnDel.gridy = 4;
		 panel.add(btnDel, gbc_btnDel);
		 
		 btn0 = new JButton("0");
		 btn0.addActionListener(this);
		 btn0.setFont(new Font("Tahoma", Font.PLAIN, 15));
		 GridBagConstraints gbc_btn0 = new GridBagConstraints();
		 gbc_btn0.ipadx = 25;
		 gbc_btn0.insets = new Insets(0, 0, 5, 5);
		 gbc_btn0.gridx = 1;
		 gbc_btn0.gridy = 4;
		 panel.add(btn0, gbc_btn0);
		 
		 btnDot = new JButton(".");
		 btnDot.addActionListener(this);
		 btnDot.setFont(new Font("Tahoma", Font.PLAIN, 15));
		 GridBagConstraints gbc_btnDot = new GridBagConstraints();
		 gbc_btnDot.insets = new Insets(0, 0, 5, 10);
		 gbc_btnDot.ipadx = 35;
		 gbc_btnDot.gridx = 2;
		 gbc_btnDot.gridy = 4;
		 panel.add(btnDot, gbc_btnDot);
		 
		 btnSair = new JButton("Sair");
		 // Sair closes the window without copying the typed value back.
		 btnSair.addActionListener(new ActionListener() {
		 	public void actionPerformed(ActionEvent e) {
		 		frame.setVisible(false);
		 		frame.dispose();
		 	}
		 });
		 btnSair.setFont(new Font("Tahoma", Font.PLAIN, 10));
		 GridBagConstraints gbc_btnSair = new GridBagConstraints();
		 gbc_btnSair.ipadx = 15;
		 gbc_btnSair.insets = new Insets(0, 10, 0, 5);
		 gbc_btnSair.gridx = 0;
		 gbc_btnSair.gridy = 5;
		 panel.add(btnSair, gbc_btnSair);
		 
		 btnConfirmar = new JButton("Ok");
		 btnConfirmar.addActionListener(this);
		 btnConfirmar.setFont(new Font("Tahoma", Font.PLAIN, 10));
		 GridBagConstraints gbc_btnConfirmar = new GridBagConstraints();
		 gbc_btnConfirmar.insets = new Insets(0, 0, 5, 10);
		 gbc_btnConfirmar.ipadx = 25;
		 gbc_btnConfirmar.gridx = 2;
		 gbc_btnConfirmar.gridy = 5;
		 panel.add(btnConfirmar, gbc_btnConfirmar);
		}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Every button except Sair registers this object, so the source is one of the ten digits,
		// Del, the dot or Ok.
		if( e.getSource() instanceof JButton){
			JButton clicked = (JButton) e.getSource();
			
			// Removing a trailing dot clears hasDot, so the limit falls back to maxSize and a new
			// dot may be typed. Del on an empty field does nothing here.
			if( clicked.equals( btnDel) && txtNum.getText().length()>0){
				if(txtNum.getText().charAt(txtNum.getText().length()-1) == '.')
					hasDot = false;
				txtNum.setText(txtNum.getText().substring(0,txtNum.getText().length()-1));
			}
			else if( clicked.equals( btnConfirmar)){
				// A source of any other type gets nothing back; the window closes either way.
				if(txtSource instanceof JTextField){
					((JTextField)txtSource).setText(txtNum.getText());
				}else if(txtSource instanceof JLabel){
					((JLabel)txtSource).setText(txtNum.getText());
				}
				frame.setVisible(false);
				frame.dispose();
			}
			
			// Del, Ok and the dot also pass through these steps. The digit chain below matches
			// none of them, so for those keys only the limit changes and, without append, the text
			// is cleared.
			if(!hasDot){
				atualMaxSize = maxSize;
			}
			// Without append, each press replaces the field, so it holds at most one digit or
			// "0.", and the dot and its limit start over.
			if(!append){
				txtNum.setText("");
				hasDot = false;
				atualMaxSize = maxSize;
			}
			// A digit is appended only while the text is shorter than the limit. For example, with
			// maxSize 4 and text 1234, a fifth digit is dropped.
			if(txtNum.getText().length() < atualMaxSize){
				
				
				if( clicked.equals( btn0))
					txtNum.setText(txtNum.getText().concat("0"));
				else if( clicked.equals( btn1))
					txtNum.setText(txtNum.getText().concat("1"));
				else if( clicked.equals( btn2))
					txtNum.setText(txtNum.getText().concat("2"));
				else if( clicked.equals( btn3))
					txtNum.setText(txtNum.getText().concat("3"));
				else if( clicked.equals( btn4))
					txtNum.setText(txtNum.getText().concat("4"));
				else if( clicked.equals( btn5))
					txtNum.setText(txtNum.getText().concat("5"));
				else if( clicked.equals( btn6))
					txtNum.setText(txtNum.getText().concat("6"));
				else if( clicked.equals( btn7))
					txtNum.setText(txtNum.getText().concat("7"));
				else if( clicked.equals( btn8))
					txtNum.setText(txtNum.getText().concat("8"));
				else if( clicked.equals( btn9))
					txtNum.setText(txtNum.getText().concat("9"));			
			}
			// The dot is handled after the digit step and is not held to the length limit; a
			// second dot is refused while hasDot is true.
			if( clicked.equals( btnDot) && !hasDot){
				hasDot = true;
				if(txtNum.getText().equals(""))
					txtNum.setText("0");
				// The limit is set before the dot is appended, which leaves room for the dot and
				// two decimals. For example, 12 gives a limit of 5, so 12.34 fits and a further
				// digit is refused. An empty field becomes 0. with a limit of 4.
				atualMaxSize = txtNum.getText().length() + 3;
				txtNum.setText(txtNum.getText().concat("."));
			}
					
		}
	}
}
