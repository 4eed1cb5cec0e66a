/*
 * Shows the installable units of one repository as a flat checkable list and reports the user's
 * checks to the wizard. createControl builds a query context for the UI's profile and policy, then
 * creates the group with column widths restored from dialog settings, limited to the given
 * repository. Each check change recomputes whether the page is complete and notifies the wizard.
 * Checks requested before the control exists are held in initialSelections and applied once the
 * group is built.
 */
package com.ti.ccstudio.p2ui;

import java.net.URI;

import org.eclipse.equinox.internal.p2.ui.ProvUI;
import org.eclipse.equinox.internal.p2.ui.ProvUIMessages;
import org.eclipse.equinox.internal.p2.ui.dialogs.AvailableIUGroup;
import org.eclipse.equinox.internal.p2.ui.dialogs.ILayoutConstants;
import org.eclipse.equinox.internal.p2.ui.dialogs.ISelectableIUsPage;
import org.eclipse.equinox.internal.p2.ui.query.IUViewQueryContext;
import org.eclipse.equinox.internal.p2.ui.viewers.IUColumnConfig;
import org.eclipse.equinox.p2.engine.ProvisioningContext;
import org.eclipse.equinox.p2.ui.ProvisioningUI;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

/**
 * Main install page: the installable units of one repository, optionally only those that apply
 * to the running environment.
 */
class RepoInstallUnitsPage extends BaseInstallPage implements ISelectableIUsPage {
	ProvisioningUI ui;
	RepoInstallWizard wizard;
	URI repo;
	boolean filterOnEnv;
	AvailableIUGroup group;
	/**
	 * Holds checks passed to setCheckedElements before createControl has created the group.
	 */
	Object[] initialSelections;

	RepoInstallUnitsPage(ProvisioningUI ui, RepoInstallWizard wizard, URI repo,
			boolean filterOnEnv) {
		super("RepoInstallUnitsPage");
		this.ui = ui;
		this.wizard = wizard;
		this.repo = repo;
		this.filterOnEnv = filterOnEnv;
		setTitle(ProvUIMessages.AvailableIUsPage_Title);
		setDescription(ProvUIMessages.AvailableIUsPage_Description);
		// Starts incomplete so Next stays disabled until a leaf unit is checked.
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		IUViewQueryContext context = ProvUI.getQueryContext(ui.getPolicy());
		context.setInstalledProfileId(ui.getProfileId());
		context.setFilterOnEnv(filterOnEnv);
		context.setViewType(IUViewQueryContext.AVAILABLE_VIEW_FLAT);
		// restoreWidths replaces the default name and version widths with any stored under this
		// page's name.
		group = new AvailableIUGroup(ui, parent, parent.getFont(), context,
				restoreWidths(
						new IUColumnConfig(ProvUIMessages.ProvUI_NameColumnTitle, IUColumnConfig.COLUMN_NAME,
								ILayoutConstants.DEFAULT_PRIMARY_COLUMN_WIDTH),
						new IUColumnConfig(ProvUIMessages.ProvUI_VersionColumnTitle, IUColumnConfig.COLUMN_VERSION,
								ILayoutConstants.DEFAULT_COLUMN_WIDTH)),
				AvailableIUGroup.AVAILABLE_NONE);
		// Limits the listed units to those of repo.
		group.setRepositoryFilter(AvailableIUGroup.AVAILABLE_SPECIFIED, repo);
		group.getCheckboxTreeViewer().addCheckStateListener(event -> {
			// Complete only while at least one leaf unit is checked, so unchecking the last one
			// disables Next again.
			setPageComplete(group.getCheckedLeafIUs().length > 0);
			wizard.operationSelectionsChanged(this);
		});
		if (initialSelections != null)
			group.setChecked(initialSelections);
		setControl(group.getComposite());
	}

	Tree getTree() {
		return group.getTree();
	}

	/**
	 * Both metadata and artifacts are looked up in the same single repository.
	 */
	ProvisioningContext getProvisioningContext() {
		ProvisioningContext context = new ProvisioningContext(ui.getSession().getProvisioningAgent());
		context.setMetadataRepositories(repo);
		context.setArtifactRepositories(repo);
		return context;
	}

	public boolean canFlipToNextPage() {
		return isPageComplete();
	}

	public Object[] getCheckedIUElements() {
		return group.getCheckedLeafIUs();
	}

	public Object[] getSelectedIUElements() {
		return group.getSelectedIUElements();
	}

	public void setCheckedElements(Object[] elements) {
		// Before createControl runs, group is null, so the elements are kept and checked once the
		// group exists.
		if (group == null)
			initialSelections = elements;
		else
			group.setChecked(elements);
	}
}
