package com.garvato.templateeditor.impl;

import com.garvato.modelio.api.mdac.DefaultMdacSession;
import com.garvato.modelio.api.mdac.MdacException;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.modelio.Version;
import com.garvato.modelio.api.module.IPeerMdac;
import com.garvato.modelio.auth.LicenseChecker;
import com.garvato.modelio.auth.LicenseManager;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.TemplateEditorManager;
import com.garvato.templateeditor.utils.EditorResourcesManager;
import com.garvato.templateeditor.utils.FileUtils;
import com.garvato.templateeditor.utils.JDKFinder;
import com.garvato.templateeditor.utils.MetaclassLoader;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * On start this session takes a license and prepares the project space. On stop it closes the
 * editors and frees the license.
 */
public class TemplateEditorSession extends DefaultMdacSession {

    private LicenseManager licManager;
    TemplateActivateListener templateActivateListener;

    /**
     * Try to take a user license
     * 
     * @return true if the license was taken
     */
    private boolean getLicense() {


            // check the modeler
            if (!LicenseChecker.isModelioLicenseValid()) {
                MessageDialog.openError(Display.getDefault().getActiveShell(),
                        Messages.getString("Mdac.start.title", mdac.getName()),
                        Messages.getString("Mdac.start.modeler", mdac.getName()));
                return false;
            }

            // get new license manager.
            try {
                licManager = LicenseManager.getNewInstance();
            } catch (IOException e) {
                e.printStackTrace();

                MessageDialog.openError(Display.getDefault().getActiveShell(),
                        Messages.getString("Mdac.start.title", mdac.getName()),
                        Messages.getString("Mdac.start.module", e.getLocalizedMessage()));
                return false;
            }

            // take license
            Version version = mdac.getVersion();
            // The feature license is requested for this module's major and minor version. Any
            // nonzero result counts as refused; the license manager taken above is then released
            // and cleared.
            int r = LicenseChecker.getFeatureLicense(mdac.getName(), version.getMajorVersion(),
                    version.getMinorVersion(), 0);
            if (r != 0) {
                MessageDialog.openError(Display.getDefault().getActiveShell(),
                        Messages.getString("Mdac.start.title", mdac.getName()),
                        Messages.getString("Mdac.start.module", mdac.getName()));
                LicenseManager.release(licManager);
                licManager = null;
                return false;
            }

        return true;
    }

    /**
     * Release the user license
     */
    private void releaseLicense() {

            // Frees the feature license first, then releases the manager obtained when the session
            // started.
            LicenseChecker.freeLicense(mdac.getName());
            LicenseManager.release(licManager);

    }
    
    public TemplateEditorSession( TemplateEditorMdac mdac) {
        super(mdac);
    }
    
    public static boolean install(String objingPath, String mdaplugsPath) throws MdacException {
        return DefaultMdacSession.install(objingPath, mdaplugsPath);
    }

    
    @Override
    public boolean select() throws MdacException {
        return super.select();
    }

    public void unselect() {
        
    }
    
    @Override
    public boolean start() throws MdacException {
    	Version version = mdac.getVersion();
    	
    	// The license is taken first, so a refusal ends start before the dependency check and
    	// before any file is written.
    	if (!getLicense()) {
    		return false;
    	}
    	
    	// DocumentPublisher must be deployed as a peer module. The exception for a missing peer is
    	// thrown only after the banner below is printed.
    	List<IPeerMdac> peerMdacs = Modelio.getInstance().getModuleService().getAllPeerMdacs();
    	boolean found = false;
        for (IPeerMdac peer : peerMdacs) {
        	if (peer.getName().equals("DocumentPublisher")) {
        		found = true;
        		break;
        	}        		
        }
        
    	String completeVersion = version.toString();
    	int pos = completeVersion.indexOf("."+version.getMetamodelVersion());
    	String fullVersion = completeVersion.substring(0,pos);
        System.out.println("Modelio/"+mdac.getName()+" "+ fullVersion +" - Copyright 2008-2012 Example Software"); 

        
    	if (!found) {
    		throw new MdacException(Messages.getString("error.missingDocumentPublisher", fullVersion));
    	}

        // Every step below shares one try block. A failure is printed and ends start with an
        // MdacException, as a missing peer does.
        try {
            EditorResourcesManager.getInstance().setMdac(mdac.getPeerMdac());
            // store editor path
            EditorResourcesManager.getInstance().setRessource("editorPath",
                    mdac.getConfiguration().getModuleResourcesPath().getAbsolutePath());

            String projectSpace = mdac.getConfiguration().getProjectSpacePath().getAbsolutePath();
            // store path
            EditorResourcesManager.getInstance().setRessource("projectSpace", projectSpace);

            // mkdir creates only the last folder, so the project space folder must already exist.
            String templatesNodesPath = projectSpace + "/TemplateNodes";
            File templatesNodesPathFile = new File(templatesNodesPath);
            if (!templatesNodesPathFile.exists()) {
                // create new folder
                templatesNodesPathFile.mkdir();
            }

            // store path
            EditorResourcesManager.getInstance().setRessource("TemplateNodesPath",
                    templatesNodesPath);

            // Copy styles.xsd file
            File styleXSDfile = new File(templatesNodesPathFile, "custom_styles.xsd");
            // The styles and macros files are copied from the module resources only when absent.
            // Copies already in TemplateNodes are left untouched on every later start.
            if (!styleXSDfile.exists()) {
                File styleXSDresFile = new File(mdac.getConfiguration().getModuleResourcesPath(),
                        "res/custom_styles.xsd");
                FileUtils.copyFile(styleXSDresFile, styleXSDfile);
            }

            // Copy styles files
            File styleXMLfile = new File(templatesNodesPathFile, "custom_styles.xml");
            if (!styleXMLfile.exists()) {
                File styleXMLresFile = new File(mdac.getConfiguration().getModuleResourcesPath(),
                        "res/custom_styles.xml");
                FileUtils.copyFile(styleXMLresFile, styleXMLfile);
            }

            // Copy macros file
            File macrosFile = new File(templatesNodesPathFile, "macros.py");
            if (!macrosFile.exists()) {
                File macrosResFile = new File(mdac.getConfiguration().getModuleResourcesPath(),
                        "res/macros.py");
                FileUtils.copyFile(macrosResFile, macrosFile);
            }

            templateActivateListener = new TemplateActivateListener();
            Modelio.getInstance().addActivationListener(templateActivateListener);

            File templateEditor = mdac.getConfiguration().getModuleResourcesPath();
            // DocumentPublisher's resources are looked for next to this module's resources folder.
            // The path is stored only when that folder exists.
            File documentPublisher = new File(templateEditor.getParentFile().getAbsolutePath() + "/"
                    + "DocumentPublisher");
            if (documentPublisher.exists())
                EditorResourcesManager.getInstance().setRessource("documentPublisherPath",
                        documentPublisher.getAbsolutePath());

            MetaclassLoader.getAllMetaclasses();
            checkJDK();
        } catch (Exception e) {
            e.printStackTrace();
            throw new MdacException(Messages.getString("error.start", e.getLocalizedMessage()));
        }

        return super.start();
    }


    @Override
    public void stop() throws MdacException {

        // Editors are closed before the license is released.
        TemplateEditorManager.getInstance().closeAllEditors();

        releaseLicense();

        super.stop();
    }
    
    @Override
    public void upgrade(Version oldVersion, Map<String, String> oldParameters)
            throws MdacException {
        
        super.upgrade(oldVersion, oldParameters);
    }


    /**
     * Returns the last valid JDK in the search order, or stops early at the first valid path
     * containing "1.6". When no JDK is valid, the result is "" and never null.
     */
    private String getJDKPath() {
        String result = "";

        List<String> jdks = JDKFinder.searchForJDKPath();

        if (jdks.size() > 0) {
            for (String jdkPath : jdks) {
                if (EditorResourcesManager.getInstance().isValidJDK(jdkPath)) {
                    result = jdkPath;
                    if (jdkPath.contains("1.6"))
                        break;
                }
            }
        }
        return result;
    }

    /**
     * Keeps the configured JDK parameter when it is valid; otherwise it replaces it with a
     * detected path.
     */
    private void checkJDK() {
        // check validity of the JDK detail.
        String jdkPath = mdac.getConfiguration().getParameterValue("JDK");

        if (!EditorResourcesManager.getInstance().isValidJDK(jdkPath)) {
            jdkPath = getJDKPath();
            // getJDKPath never returns null, so when no JDK is found the parameter is set to "".
            if (jdkPath != null) {
                // set the path to the parameter
                mdac.getConfiguration().setParameterValue("JDK", jdkPath);
            }
        }
    }

}
