package com.rjconsultores.srvp.comm.exceptions;

/**
 * Stand-in for the AS400 fiscal server client's exception: the server did not answer in time.
 */
public class AS400TimeOutException extends Exception {
	private static final long serialVersionUID = 1L;
}
