/*
 * Specializes the p2 install wizard so that its main page is a RepoInstallUnitsPage bound to one
 * repository and the environment filter flag. createMainPage builds that page and applies any
 * initial selections, and the provisioning context is then taken from the same page. When bounds
 * settings are saved, each page that is a BaseInstallPage saves its own settings first, and then
 * the superclass saves its own.
 */
package com.ti.ccstudio.p2ui;

import java.net.URI;
import java.util.Collection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.equinox.internal.p2.ui.ProvUIImages;
import org.eclipse.equinox.internal.p2.ui.ProvUIMessages;
import org.eclipse.equinox.internal.p2.ui.dialogs.ISelectableIUsPage;
import org.eclipse.equinox.internal.p2.ui.dialogs.InstallWizard;
import org.eclipse.equinox.internal.p2.ui.dialogs.SelectableIUsPage;
import org.eclipse.equinox.internal.p2.ui.model.IUElementListRoot;
import org.eclipse.equinox.p2.engine.ProvisioningContext;
import org.eclipse.equinox.p2.metadata.IInstallableUnit;
import org.eclipse.equinox.p2.operations.InstallOperation;
import org.eclipse.equinox.p2.ui.LoadMetadataRepositoryJob;
import org.eclipse.equinox.p2.ui.ProvisioningUI;
import org.eclipse.jface.wizard.IWizardPage;

class RepoInstallWizard extends InstallWizard {
	SelectableIUsPage errorReportingPage;

	boolean ignoreSelectionChanges = false;
	IStatus installHandlerStatus;
	/**
	 * Repository and filter flag from the handler; createMainPage passes both to the main page,
	 * and repo may be null.
	 */
	URI repo;
	boolean filterOnEnv;

	RepoInstallWizard(ProvisioningUI ui, InstallOperation operation,
			Collection<IInstallableUnit> initialSelections, URI repo,
			boolean filterOnEnv, LoadMetadataRepositoryJob preloadJob) {
		super(ui, operation, initialSelections, preloadJob);
		this.repo = repo;
		this.filterOnEnv = filterOnEnv;
		setWindowTitle(ProvUIMessages.InstallIUOperationLabel);
		setDefaultPageImageDescriptor(ProvUIImages
				.getImageDescriptor(ProvUIImages.WIZARD_BANNER_INSTALL));
	}

	protected ISelectableIUsPage createMainPage(IUElementListRoot input,
			Object[] selections) {
		mainPage = new RepoInstallUnitsPage(ui, this, repo, filterOnEnv);
		// Empty or null selections leave the page's checked state as the page sets it.
		if (selections != null && selections.length > 0)
			mainPage.setCheckedElements(selections);
		return mainPage;
	}

	protected ProvisioningContext getProvisioningContext() {
		// The cast holds because createMainPage always stores a RepoInstallUnitsPage; the context
		// comes from that page.
		return ((RepoInstallUnitsPage) mainPage).getProvisioningContext();
	}

	@Override
	public void saveBoundsRelatedSettings() {
		// Checks every wizard page and skips those that are not a BaseInstallPage.
		IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] instanceof BaseInstallPage)
				((BaseInstallPage) pages[i]).saveBoundsRelatedSettings();
		}
		// The superclass saves its own settings after the pages have saved theirs.
		super.saveBoundsRelatedSettings();
	}
}
