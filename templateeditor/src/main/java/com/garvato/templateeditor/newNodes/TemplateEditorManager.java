package com.garvato.templateeditor.newNodes;

import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.templateeditor.i18n.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * The open template editors, one window per artifact.
 */
public class TemplateEditorManager {
    private static final TemplateEditorManager INSTANCE = new TemplateEditorManager();

    private final Map<IArtifact, Shell> editors = new HashMap<IArtifact, Shell>();

    public static TemplateEditorManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the artifact's editor, or brings it to the front when it is open.
     *
     * @param parentShell the window's parent; null for a top-level window
     */
    public void openTemplateEditor(IArtifact artifact, Shell parentShell) {
        Shell shell = this.editors.get(artifact);
        if (shell == null) {
            shell = parentShell == null ? new Shell(Display.getDefault()) : new Shell(parentShell, SWT.SHELL_TRIM);
            shell.setText(Messages.getString("Ui.Editor.title", artifact.getName()));
            new TemplateEditor(shell).loadDataFromArtifact(artifact);
            this.editors.put(artifact, shell);
            shell.addDisposeListener(event -> this.editors.remove(artifact));
            shell.setSize(700, 500);
            shell.open();
        }
        shell.forceActive();
    }

    public void closeAllEditors() {
        for (Shell shell : new ArrayList<Shell>(this.editors.values())) {
            shell.close();
        }
    }
}
