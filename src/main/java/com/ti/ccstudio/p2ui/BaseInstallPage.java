package com.ti.ccstudio.p2ui;

import org.eclipse.equinox.internal.p2.ui.ProvUIActivator;
import org.eclipse.equinox.internal.p2.ui.viewers.IUColumnConfig;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Install page whose list keeps its column widths in dialog settings.
 */
abstract class BaseInstallPage extends WizardPage {

	BaseInstallPage(String pageName) {
		super(pageName);
	}

	/** The list whose column widths are kept. */
	abstract Tree getTree();

	IDialogSettings getSection() {
		return DialogSettings.getOrCreateSection(
				ProvUIActivator.getDefault().getDialogSettings(), getName());
	}

	/** Gives the columns the widths stored last. */
	IUColumnConfig[] restoreWidths(IUColumnConfig... columns) {
		IDialogSettings section = getSection();
		for (int i = 0; i < columns.length; i++) {
			if (section.get("width" + i) != null)
				columns[i].setWidthInPixels(section.getInt("width" + i));
		}
		return columns;
	}

	/** Stores the list's column widths. */
	void saveBoundsRelatedSettings() {
		IDialogSettings section = getSection();
		TreeColumn[] columns = getTree().getColumns();
		for (int i = 0; i < columns.length; i++)
			section.put("width" + i, columns[i].getWidth());
	}
}
