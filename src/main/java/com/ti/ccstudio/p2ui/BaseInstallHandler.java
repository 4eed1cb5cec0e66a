/*
 * Opens the p2 install wizard aimed at one update site that a subclass supplies through getRepo,
 * with getFilterOnEnv passed on to the wizard. doExecute looks the site up among the repositories
 * already known to the session, also trying a form with a trailing slash. It reuses the stored
 * entry when one matches; otherwise it registers the site, with a nickname when the tracker can
 * parse one. It then builds a RepoInstallWizard with that URI and the preload job, creates the
 * dialog, attaches the install wizard help context, and opens it.
 */
package com.ti.ccstudio.p2ui;

import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.equinox.internal.p2.ui.ColocatedRepositoryTracker;
import org.eclipse.equinox.internal.p2.ui.ProvUI;
import org.eclipse.equinox.internal.p2.ui.dialogs.ProvisioningWizardDialog;
import org.eclipse.equinox.internal.p2.ui.sdk.InstallNewSoftwareHandler;
import org.eclipse.equinox.p2.operations.RepositoryTracker;
import org.eclipse.equinox.p2.ui.LoadMetadataRepositoryJob;
import org.eclipse.equinox.p2.ui.ProvisioningUI;
import org.eclipse.ui.PlatformUI;

abstract class BaseInstallHandler extends InstallNewSoftwareHandler {

	/**
	 * May return null; doExecute then skips the repository lookup and the wizard gets a null URI.
	 */
	abstract URI getRepo();
	
	abstract boolean getFilterOnEnv();

	protected void doExecute(LoadMetadataRepositoryJob job) {
		ProvisioningUI ui = getProvisioningUI();

		URI myrepo = getRepo();
		if (myrepo != null) {
			RepositoryTracker tracker = ui.getRepositoryTracker();
			URI[] sites = tracker.getKnownRepositories(ui.getSession());
			boolean found = false;
			String s = myrepo.toString();
			// a known site may have been registered with a trailing slash
			URI reposlash = null;
			// If building the slash form fails, reposlash stays null and only the exact URI is
			// compared.
			if (!s.endsWith("/")) {
				try {
					reposlash = new URI(s + "/");
				} catch (URISyntaxException e) {}
			}
			for (int i = 0; i < sites.length; i++) {
				if (sites[i].compareTo(myrepo) == 0
						|| (reposlash != null
								&& sites[i].compareTo(reposlash) == 0)) {
					// Uses the stored entry, so a request for ".../Updates" that matches a known
					// ".../Updates/" passes the registered form on to the wizard.
					myrepo = sites[i];
					found = true;
					break;
				}
			}
			if (!found) {
				String nick = null;
				if (tracker instanceof ColocatedRepositoryTracker) {
					nick = ((ColocatedRepositoryTracker) tracker)
							.getParsedNickname(myrepo);
				}
				tracker.addRepository(myrepo, nick, ui.getSession());
			}
		}

		RepoInstallWizard wizard = new RepoInstallWizard(ui, null, null,
				myrepo, getFilterOnEnv(), job);
		ProvisioningWizardDialog dialog = new ProvisioningWizardDialog(
				ProvUI.getDefaultParentShell(), wizard);
		// The dialog shell exists only after create, so setHelp must follow it.
		dialog.create();
		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(dialog.getShell(),
						"org.eclipse.equinox.p2.ui.install_wizard_context");
		dialog.open();
	}
}
