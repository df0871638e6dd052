package com.rjconsultores.srvp.comm.exceptions;

/**
 * Stand-in for the AS400 fiscal server client's exception: the call could not be carried out.
 */
public class AS400Exception extends Exception {
	private static final long serialVersionUID = 1L;

	public AS400Exception(String message) {
		super(message);
	}
}
