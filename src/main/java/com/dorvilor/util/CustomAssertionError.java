/*
 * An unchecked exception that UriUtil throws in place of URISyntaxException, keeping the message
 * and cause. Its constructors mirror RuntimeException's.
 */
package com.dorvilor.util;

public class CustomAssertionError extends RuntimeException {

	/*-------------------------- Constants ---------------------------------------*/

	private static final long serialVersionUID = 1L;
	

	/*--------------------------  Construction/Destruction -----------------------*/

	public CustomAssertionError()
	{
		super();
	}

	public CustomAssertionError(final String message)
	{
		super(message);
	}

	
	public CustomAssertionError(final String message, final Throwable cause)
	{
		super(message, cause);
	}

}
