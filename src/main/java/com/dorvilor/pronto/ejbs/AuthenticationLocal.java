package com.dorvilor.pronto.ejbs;

import java.util.UUID;

/**
 * Login contract: authenticate issues a session UUID that checkSession can later test for
 * validity.
 */
public interface AuthenticationLocal {

	/**
	 * Issues a new login session for the user with userName and password.
	 * 
	 * @param userName
	 * @param password
	 * @return A new login-session identifier (UUID) or null if the login
	 *         credentials are not valid.
	 */
	UUID authenticate(String userName, String password);

	/**
	 * Checks whether the specified sessionId is valid.
	 * 
	 * @param sessionId
	 * @return True if the login session is valid, false otherwise.
	 */
	boolean checkSession(UUID sessionId);

}
