/*
 * Supplies the codegen update site for the install handler, with a subfolder picked by the running
 * OS, and turns environment filtering on.
 */
package com.ti.ccstudio.p2ui;

import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.core.runtime.Platform;

public class InstallCodegen extends BaseInstallHandler {

	@Override
	URI getRepo() {
		String site = "http://updates.example/dsps/dsps_public_sw/sdo_ccstudio/codegen/Updates";
		String os = Platform.getOS();
		// An OS other than these three gets the base URL with no subfolder.
		if ("win32".equals(os)) {
			site += "/p2win32";
		}
		else if ("linux".equals(os)) {
			site += "/p2linux";
		}
		else if ("macosx".equals(os)) {
			site += "/p2mac";
		}
		URI uri = null;
		try {
			uri = new URI(site);
		}
		catch (URISyntaxException e) {
		}
		// Null when the URL cannot be parsed.
		return uri;
	}

	@Override
	boolean getFilterOnEnv() {
		return true;
	}
}
