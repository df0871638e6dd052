package com.rjconsultores.vendedor.util;

/**
 * Thrown by PrintUtil when the printer does not complete a receipt.
 */
public class ImpressoraException extends Exception {

	private static final long serialVersionUID = -3518410945214703412L;

	public ImpressoraException(String message) {
		super(message);
	}
}
