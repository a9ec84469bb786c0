package com.garvato.templateeditor.impl.commands;

import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.mdac.commands.IMdacContextualCommand;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.templateeditor.api.ITemplateEditorPeerMdac;
import com.garvato.templateeditor.i18n.Messages;

import java.io.File;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks where to write the template's jar, packages the template there and tells the result.
 */
public class PackageTemplate implements IMdacContextualCommand {
    @Override
    public void actionPerformed(List<IElement> selectedElements, AbstractJavaMdac mdac) {
        IArtifact template = (IArtifact) selectedElements.get(0);
        String path = askJarPath(template.getName() + ".jar");
        if (path == null) {
            return;
        }
        Shell shell = Display.getDefault().getActiveShell();
        if (((ITemplateEditorPeerMdac) mdac.getPeerMdac()).packageTemplate(template, new File(path))) {
            MessageDialog.openInformation(shell, Messages.getString("Ui.PackageTemplate.title"),
                    Messages.getString("Ui.PackageTemplate.done", path));
        } else {
            MessageDialog.openError(shell, Messages.getString("Ui.PackageTemplate.title"),
                    Messages.getString("Ui.PackageTemplate.failed", template.getName()));
        }
    }

    /** The save dialog; null when it is cancelled. */
    protected String askJarPath(String fileName) {
        Shell parent = new Shell(Display.getDefault());
        try {
            FileDialog dialog = new FileDialog(parent, SWT.SAVE);
            dialog.setText(Messages.getString("Ui.PackageTemplate.title"));
            dialog.setFilterExtensions(new String[] { "*.jar" });
            dialog.setFileName(fileName);
            dialog.setOverwrite(true);
            return dialog.open();
        } finally {
            parent.dispose();
        }
    }
}
