/*
 * Generates a document from model elements by walking a fixed tree of publishing nodes. activate
 * runs a root node over each input element. A chain of private produce methods then builds,
 * configures and runs one NodeInstance per step. Navigation steps return element lists;
 * filterNodoc removes elements stereotyped "nodoc", and each remaining item is pushed onto the
 * IterationContext around its child call and popped after it. Production steps call
 * beginProduction, run their nested produce methods, then call endProduction, and each true result
 * bumps the production count in the one ActivationContext that every node shares. Exceptions that
 * are not TemplateNodeExceptions are logged and rewrapped with a code naming the method's place in
 * the tree; TemplateNodeExceptions pass up unchanged.
 */
package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;
import com.garvato.templateeditor.newNodes.production.ListNode.ListType;
import com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Node types and document parameters are set up once per instance in the constructor. Each
 * activate call reconfigures the same ActivationContext instead of creating a new one, so anything
 * the context keeps between calls carries over. That includes the production count, which this
 * class only ever increments and never resets.
 */
public class ProcessEventControlProductCatalog implements ITemplate {
    /**
     * Single context handed to every NodeInstance through setContext, so all nodes read the same
     * target format, mode, content, revisions and parameters. Every successful endProduction is
     * counted here through incrementProductionCount.
     */
    private ActivationContext activationContext;
    /**
     * Taken from DocumentPublisherLogger in the constructor. It logs start and finish at info
     * level and each wrapped exception at debug level before it is rethrown.
     */
    private Logger logger;

    /**
     * Registers sixteen node types, from list properties to character nodes, with the NodeManager
     * singleton. The constructor runs it before any node instance in this class is configured.
     * Each construction registers a fresh set of type objects, so building the template twice
     * registers them twice; how NodeManager treats repeats is up to NodeManager.
     */
    private void loadAllNodes() {
        // The manager is a process-wide singleton, so registrations made here are visible beyond
        // this template instance.
        NodeManager entry = NodeManager.getInstance();
        AbstractList<INodeType> nodes = new ArrayList<INodeType>();
        nodes.add(new ListPropertiesType());
        nodes.add(new RootType());
        nodes.add(new SmartFinderType());
        nodes.add(new ListItemType());
        nodes.add(new DiagramType());
        nodes.add(new ParagraphType());
        nodes.add(new DummyNodeType());
        nodes.add(new ProcedureType());
        nodes.add(new SmartNavigationType());
        nodes.add(new TaggedValueNavigationType());
        nodes.add(new SectionType());
        nodes.add(new NoteNavigationType());
        nodes.add(new NodeCallType());
        nodes.add(new ListType());
        nodes.add(new FilterType());
        nodes.add(new CharacterType());

        // Each type is wrapped in its own NodeInstance before registration. The order of the list
        // above is the order in which the types reach registerNode.
        for (INodeType workNode : nodes) {
            entry.registerNode(new NodeInstance(workNode));
        }
    }

    /**
     * Removes, in place, every element of the given list that is an IModelElement stereotyped
     * "nodoc". Elements of any other kind are always kept. Each navigation method calls it on the
     * list returned by navigate, before the loop reads size() and get(i), so hidden elements never
     * reach child methods or shift their index and size.
     */
    protected void filterNodoc(AbstractList<IElement> source) {
        // The loop walks a copy so that removing from source during the walk cannot disturb the
        // iteration. remove(Object) drops the first equal entry, so duplicates are each removed in
        // turn: for [A nodoc, B, A nodoc] the copy visits A and source becomes [B, A], B is kept,
        // then A is visited again and source becomes [B].
        for (IElement element : new ArrayList<IElement>(source))
            if ((element instanceof IModelElement) && ((IModelElement) element).isStereotyped("nodoc"))
                source.remove(element);
    }

    /**
     * Order matters: node types are registered first, then the logger is fetched, then the context
     * is created and filled. The ten parameters are stored in the context, which getParameter and
     * getParameters read.
     */
    public ProcessEventControlProductCatalog() {
        loadAllNodes();
        // Must be assigned before activate runs, because activate logs before doing anything else.
        logger = DocumentPublisherLogger.getInstance();
        // Created once per template instance; activate only calls setters on it and never replaces
        // it.
        activationContext = new ActivationContext();
        // Each TemplateParameter gets a name, a description and a default value in that order;
        // lookups through getParameter use the first argument.
        activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company", "Sample Company"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        // The default is kept as the text "3". activate does not read this parameter; it takes the
        // depth from its own int argument and stores it as "titleLevel".
        activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    /**
     * Delegates to the context; what comes back for an unknown name is decided by
     * ActivationContext.getParameter.
     */
    @Override
    public TemplateParameter getParameter(String parameterName) {
        return activationContext.getParameter(parameterName);
    }

    /**
     * Returns whatever list the context exposes; this class adds nothing and filters nothing.
     */
    @Override
    public AbstractList<TemplateParameter> getParameters() {
        return activationContext.getParameters();
    }

    /**
     * Concatenates two string literals and returns the result; no model or parameter data goes
     * into it.
     */
    @Override
    public String getTemplateDescription() {
        return new StringBuilder().append("").append("").toString();
    }

    /**
     * Hard-coded literal rather than derived from the class, so renaming the class does not change
     * the name callers see.
     */
    @Override
    public String getTemplateName() {
        return "ProcessEventControlProductCatalog";
    }

 
    /**
     * Generates the document for the given elements and returns true; every failure is reported by
     * throwing instead of returning false. The elements list is read by index, so it must not be
     * null. generationMode, targetFormat, documentContent and documentRevisions go into the shared
     * context, baseFile and targetFile go to the root node, and tocDepth goes to each element's
     * iteration context as "titleLevel".
     */
    @Override
    public boolean activate(java.lang.String baseFile, java.lang.String targetFile, 
           AbstractList<IModelElement> elements, ITemplate.GenerationMode generationMode, ITemplate.Target targetFormat,
            int tocDepth, java.util.AbstractList<ITemplate.DocumentContent> documentContent, 
            AbstractList<Revision> documentRevisions) throws TemplateNodeException, FormatNotImplementedException {
        // Logged before the try block, so a start entry is written even when generation later
        // fails.
        logger.info("ProcessEventControlProductCatalog activated at " + Calendar.getInstance().getTime());
        try {
            // These setters run before any node is created. Every NodeInstance built afterwards
            // receives this same context, so all of them see this call's format, mode, content and
            // revisions.
            activationContext.setTargetFormat(targetFormat);
            activationContext.setMode(generationMode);
            activationContext.setDocumentContent(documentContent);
            activationContext.setRevisions(documentRevisions);
            // The root node is built anew on each activate, so root parameters do not leak between
            // calls.
            NodeInstance rootTypeInstance1 = new NodeInstance();
            // Names by full class name the RootType that loadAllNodes registered; getNodeType
            // below is resolved from this string.
            rootTypeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
            rootTypeInstance1.setContext(activationContext);
            // These root parameters are fixed literals: release notes, creation date, description,
            // template parameters, modification date, base and target file, and version. None of
            // them is derived from the call's arguments or from the constructor's parameters.
            rootTypeInstance1.setParameter("releaseNotes", "");
            rootTypeInstance1.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
            rootTypeInstance1.setParameter("description", "");
            // A fixed encoded text block passed through unchanged. Editing the TemplateParameter
            // list in the constructor does not change this value, and the reverse is also true.
            rootTypeInstance1.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
            rootTypeInstance1.setParameter("modificationDate", "Wed Jun 29 13:22:20 CEST 2011");
            rootTypeInstance1.setParameter("baseFile", "");
            rootTypeInstance1.setParameter("targetFile", "");
            rootTypeInstance1.setParameter("version", "1.0.0");
            // special case : targetFile and basefile are overriden 
            rootTypeInstance1.setParameter("targetFile", targetFile);
            // The empty values set a few lines above are overwritten by the caller's paths, so the
            // root node only ever sees the arguments.
            rootTypeInstance1.setParameter("baseFile", baseFile);
            // The count is read once; the loop assumes elements is not resized while it runs.
            int fromCount1 = elements.size();
            // The cast assumes the node type named above yields a RootBehavior. A different type
            // would throw ClassCastException, which the catch below wraps with code "1".
            RootBehavior rb1 = (RootBehavior) rootTypeInstance1.getNodeType().getNodeBehavior();
            // One pass per input element, with the element's position and the total count passed
            // along. For three elements the root sees index 0, 1 and 2, each with size 3.
            for (int i = 0; i < fromCount1; i++) {
                // Each top-level element starts a fresh IterationContext. Nested methods push and
                // pop on this object with addContext and removeContext, so nothing nested survives
                // into the next element's context.
                IterationContext currentIterationContext = new IterationContext(elements.get(i));
                IElement currentElement = elements.get(i);
                // Every element gets the same title level, taken from the tocDepth argument.
                currentIterationContext.setParameter("titleLevel", tocDepth);
                // beginProduction is called once per element, but endProduction is called only
                // once, after the loop.
                rb1.beginProduction(rootTypeInstance1, currentElement, i, fromCount1, currentIterationContext);
                  // Runs the whole per-element tree. If it throws, the loop stops, remaining
                  // elements are skipped and endProduction is never reached.
                  produceRootElement(currentElement, i, fromCount1, currentIterationContext);
            }
            // Passed a null context, unlike the nested nodes. With an empty elements list the loop
            // body never runs, so endProduction is called without any matching beginProduction.
            // The production count grows only when it returns true.
            if (rb1.endProduction(rootTypeInstance1, null))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) { throw e; } catch (Exception e) {
            // Only exceptions that are not TemplateNodeExceptions reach here. They are logged at
            // debug level and rethrown as TemplateNodeException code "1" with the original
            // localized message. The original exception is not passed to the new one, so its stack
            // trace survives only in the debug log.
            logger.debug(e);
            throw new TemplateNodeException("1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());
        }
        // Reached only when generation succeeds; a thrown exception skips this entry.
        logger.info("ProcessEventControlProductCatalog completed at" + Calendar.getInstance().getTime());
        // Always true when reached; callers learn of failure only through the declared exceptions.
        return true;
    }
    /**
     * Per-input-element step, wrapping its calls with code "1". It runs the filter-based package
     * pass to completion, then the finder-based pass. The two passes are independent, and this
     * class does not deduplicate between them, so a package returned by both produces its section
     * twice.
     */
    private void produceRootElement(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            // Order fixes output order: every filtered package's section comes before any section
            // found by the finder.
            produceFilteredPackages(source, index, size, context);
            produceSmartFoundPackages(source, index, size, context);
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Lists packages related to the input element through a FilterType node keyed on the
     * "BusinessArchitecture" input stereotype. After "nodoc" removal, each package is produced in
     * turn with its position in the filtered list. Failures not already wrapped become code "1_1".
     */
    private void produceFilteredPackages(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance filterInstance2 = new NodeInstance();
            filterInstance2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            filterInstance2.setContext(activationContext);
            // Input and output metaclasses are both IPackage, so the navigation is configured to
            // take and return packages.
            filterInstance2.setInputMetaclass(IPackage.class);
            filterInstance2.setOutputMetaclass(IPackage.class);
            filterInstance2.setParameter("sort", false);
            filterInstance2.setParameter("nameFilter", "");
            // sequenceMode and sort are set the same way in every navigation node of this class
            // except produceProcessNavigation, which sorts.
            filterInstance2.setParameter("sequenceMode", true);
            // "None" for the parent filter and a named input stereotype mark this node as the
            // filter variant. The finder below sets the stereotype on its output instead.
            filterInstance2.setParameter("parentFilterStereotype", "None");
            filterInstance2.setParameter("inputStereotype", "BusinessArchitecture");
            INavigationBehavior nb2 = (INavigationBehavior) filterInstance2.getNodeType().getNodeBehavior();
            // navigate returns a new list; filterNodoc then removes entries from this same list.
            AbstractList<IElement> instanceResult1 = nb2.navigate(filterInstance2, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult1);
            // size() is re-read each pass on the already filtered list. If navigate returns three
            // packages and the middle one is "nodoc", the children receive (first, 0, 2) and
            // (third, 1, 2).
            for (int i = 0; i < instanceResult1.size(); i++) {
                // Each item is pushed before its child runs and popped after, so inside the child
                // the current element is on top. An exception from the child skips removeContext
                // and leaves the loop.
                context.addContext(new IterationContext(instanceResult1.get(i)));
                produceProcessPackage(instanceResult1.get(i), i, instanceResult1.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            // Code "1_1" is under "1" because this method runs inside produceRootElement.
            // TemplateNodeExceptions raised deeper keep their own code.
            throw new TemplateNodeException("1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Second package source for each input element, using a SmartFinderType node that selects
     * packages whose output stereotype is "BusinessArchitecture". Results follow the same
     * filter-push-produce-pop loop as the filtered pass, and failures not already wrapped become
     * code "1_2".
     */
    private void produceSmartFoundPackages(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance smartFinderInstance3 = new NodeInstance();
            smartFinderInstance3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            smartFinderInstance3.setContext(activationContext);
            smartFinderInstance3.setInputMetaclass(IPackage.class);
            smartFinderInstance3.setOutputMetaclass(IPackage.class);
            smartFinderInstance3.setParameter("sort", false);
            // Here the stereotype constrains what is found, while "inputStereotype" is "None".
            // This is the reverse of the filter node above.
            smartFinderInstance3.setParameter("outputStereotype", "BusinessArchitecture");
            smartFinderInstance3.setParameter("sequenceMode", true);
            smartFinderInstance3.setParameter("parentFilterStereotype", "None");
            smartFinderInstance3.setParameter("inputStereotype", "None");
            INavigationBehavior nb3 = (INavigationBehavior) smartFinderInstance3.getNodeType().getNodeBehavior();
            // The returned list is filtered in place by the next call before any item is read.
            AbstractList<IElement> instanceResult2 = nb3.navigate(smartFinderInstance3, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult2);
            // Index and size passed to produceProcessPackage describe this finder list, not the
            // filter list, so numbering restarts at 0 for the second pass.
            for (int i = 0; i < instanceResult2.size(); i++) {
                context.addContext(new IterationContext(instanceResult2.get(i)));
                produceProcessPackage(instanceResult2.get(i), i, instanceResult2.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            // Code "1_2" sits beside "1_1" under produceRootElement's "1".
            throw new TemplateNodeException("1_2", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Thin wrapper that starts code family "2". Codes here mirror the call path:
     * produceProcessSection is "2_1", its description section "2_1_1", the description text
     * "2_1_1_1". Because inner TemplateNodeExceptions are rethrown unchanged, the caller always
     * sees the code of the innermost method that wrapped the failure.
     */
    private void produceProcessPackage(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            produceProcessSection(source, index, size, context);        
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("2", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Builds one section per package and nests two subsections inside it: the description part and
     * the process list. Failures not already wrapped are code "2_1".
     */
    private void produceProcessSection(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance sectionInstance4 = new NodeInstance();
            sectionInstance4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            sectionInstance4.setContext(activationContext);
            // Only this package-level section starts on a new page; the nested sections set
            // startOnNewPage to false.
            sectionInstance4.setParameter("startOnNewPage",true);
            // The "$Name" text is handed to the section node as is. Any substitution is done by
            // the node, not by this class.
            sectionInstance4.setParameter("text","$Name");
            sectionInstance4.setParameter("removeEmptySection",true);
            sectionInstance4.setParameter("sectionStyle","Titre n");
            sectionInstance4.setParameter("numbering",true);
            sectionInstance4.setParameter("showIcon",false);
            sectionInstance4.setParameter("alternativeText","");
            IProductionBehavior bp4 = (IProductionBehavior) sectionInstance4.getNodeType().getNodeBehavior();
           // Begin must come before the nested calls so that their output falls inside this
           // section. The brace block only groups the children.
           bp4.beginProduction(sectionInstance4, source, index, size, context); 
           {
              // Description is emitted before the process list; swapping these two calls swaps the
              // subsections in the output.
              produceDescriptionSection(source, index, size, context);        
              produceProcessListSection(source, index, size, context);        
            }
           // Closing the section after both children. The count rises only when endProduction
           // reports true.
           if (bp4.endProduction(sectionInstance4, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("2_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Description subsection of a package, styled "Titre n+1", holding the element's own text, its
     * "description" notes and its diagrams, in that order. Failures not already wrapped are code
     * "2_1_1".
     */
    private void produceDescriptionSection(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance sectionInstance5 = new NodeInstance();
            sectionInstance5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            sectionInstance5.setContext(activationContext);
            sectionInstance5.setParameter("startOnNewPage",false);
            sectionInstance5.setParameter("text","Description");
            sectionInstance5.setParameter("removeEmptySection",true);
            sectionInstance5.setParameter("sectionStyle","Titre n+1");
            sectionInstance5.setParameter("numbering",true);
            sectionInstance5.setParameter("showIcon",false);
            // This section and the process list section set "NA" here, while the package and
            // process-item sections pass an empty text. What the node does with it is up to the
            // section node.
            sectionInstance5.setParameter("alternativeText","NA");
            IProductionBehavior bp5 = (IProductionBehavior) sectionInstance5.getNodeType().getNodeBehavior();
           bp5.beginProduction(sectionInstance5, source, index, size, context); 
           {
              produceDescriptionText(source, index, size, context);        
              produceDescriptionNotes(source, index, size, context);        
              // Shares produceDiagrams with produceProcessSectionItem, so package and process
              // diagrams go through the same navigation and share the "4" code family.
              produceDiagrams(source, index, size, context);        
            }
           if (bp5.endProduction(sectionInstance5, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("2_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Emits one paragraph whose text is "$Text" in style "Texte". It has no children, so
     * endProduction follows beginProduction directly. Failures not already wrapped are code
     * "2_1_1_1".
     */
    private void produceDescriptionText(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance paragraphInstance6 = new NodeInstance();
            paragraphInstance6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraphInstance6.setContext(activationContext);
            paragraphInstance6.setParameter("text","$Text");
            paragraphInstance6.setParameter("paragraphStyle","Texte");
            paragraphInstance6.setParameter("characterStyle","Policepardfaut");
            // Set to false here and in every other paragraph node of this class.
            paragraphInstance6.setParameter("removeEmptyParagraph",false);
            IProductionBehavior bp6 = (IProductionBehavior) paragraphInstance6.getNodeType().getNodeBehavior();
           bp6.beginProduction(paragraphInstance6, source, index, size, context); 
           {
            }
           if (bp6.endProduction(paragraphInstance6, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Finds the input element's notes named "description" through a NoteNavigationType node and
     * writes one paragraph per note via produceDescriptionNoteContent. Failures not already
     * wrapped are code "2_1_1_2".
     */
    private void produceDescriptionNotes(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance instance7 = new NodeInstance();
            instance7.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance7.setContext(activationContext);
            // Input is any IModelElement and output is INote, so the same configuration also
            // serves processes and diagrams in produceProcessNotes and produceDiagramNotes.
            instance7.setInputMetaclass(IModelElement.class);
            instance7.setOutputMetaclass(INote.class);
            instance7.setParameter("noteName", "description");
            instance7.setParameter("sort", false);
            instance7.setParameter("sequenceMode", true);
            INavigationBehavior nb7 = (INavigationBehavior) instance7.getNodeType().getNodeBehavior();
            // Notes stereotyped "nodoc" are dropped by the next call.
            AbstractList<IElement> instanceResult3 = nb7.navigate(instance7, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult3);
            // Each note is pushed as the current element, so its paragraph reads "$Content" from
            // the note, not from the package.
            for (int i = 0; i < instanceResult3.size(); i++) {
                context.addContext(new IterationContext(instanceResult3.get(i)));
                produceDescriptionNoteContent(instanceResult3.get(i), i, instanceResult3.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_2", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Paragraph for one description note, style "Texte", with "$Content" as text. Failures not
     * already wrapped are code "2_1_1_2_1".
     */
    private void produceDescriptionNoteContent(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance paragraphInstance8 = new NodeInstance();
            paragraphInstance8.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraphInstance8.setContext(activationContext);
            paragraphInstance8.setParameter("text","$Content");
            paragraphInstance8.setParameter("paragraphStyle","Texte");
            paragraphInstance8.setParameter("characterStyle","Policepardfaut");
            paragraphInstance8.setParameter("removeEmptyParagraph",false);
            IProductionBehavior bp8 = (IProductionBehavior) paragraphInstance8.getNodeType().getNodeBehavior();
           bp8.beginProduction(paragraphInstance8, source, index, size, context); 
           {
            }
           if (bp8.endProduction(paragraphInstance8, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_2_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Process list subsection with fixed heading text; every process of the package becomes a
     * nested section under it. Failures not already wrapped are code "2_1_2".
     */
    private void produceProcessListSection(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance sectionInstance9 = new NodeInstance();
            sectionInstance9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            sectionInstance9.setContext(activationContext);
            sectionInstance9.setParameter("startOnNewPage",false);
            sectionInstance9.setParameter("text","Liste des Processus");
            sectionInstance9.setParameter("removeEmptySection",true);
            // Same style string as the package section above it, while the description subsection
            // uses "Titre n+1". The nesting of headings is therefore decided by the style handling
            // in the section node.
            sectionInstance9.setParameter("sectionStyle","Titre n");
            sectionInstance9.setParameter("numbering",true);
            sectionInstance9.setParameter("showIcon",false);
            sectionInstance9.setParameter("alternativeText","NA");
            IProductionBehavior bp9 = (IProductionBehavior) sectionInstance9.getNodeType().getNodeBehavior();
           bp9.beginProduction(sectionInstance9, source, index, size, context); 
           {
              // Only child; if no process is found, the section is empty and "removeEmptySection"
              // applies.
              produceProcessNavigation(source, index, size, context);        
            }
           if (bp9.endProduction(sectionInstance9, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("2_1_2", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Collects behaviors owned by the package through the "OwnedBehavior" relation, keeping those
     * stereotyped "TogafProcess". Each one becomes a section through produceProcessSectionItem.
     * Failures not already wrapped are code "2_1_2_1".
     */
    private void produceProcessNavigation(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance instance10 = new NodeInstance();
            instance10.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance10.setContext(activationContext);
            instance10.setInputMetaclass(IPackage.class);
            instance10.setOutputMetaclass(IBehavior.class);
            // The only navigation in this class with sort enabled, so processes appear in the
            // order the node sorts them, not model order.
            instance10.setParameter("sort", true);
            instance10.setParameter("outputStereotype", "TogafProcess");
            instance10.setParameter("relation", "OwnedBehavior");
            instance10.setParameter("sequenceMode", true);
            instance10.setParameter("inputStereotype", "None");
            INavigationBehavior nb10 = (INavigationBehavior) instance10.getNodeType().getNodeBehavior();
            // The returned list is filtered in place for "nodoc" right after, so a hidden process
            // takes no index.
            AbstractList<IElement> instanceResult4 = nb10.navigate(instance10, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult4);
            // For five processes with none hidden, the children receive indexes 0 to 4 and size 5.
            for (int i = 0; i < instanceResult4.size(); i++) {
                context.addContext(new IterationContext(instanceResult4.get(i)));
                produceProcessSectionItem(instanceResult4.get(i), i, instanceResult4.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * One section per process, with heading text "Processus $Name". The section holds notes, then
     * a bulleted property list, then diagrams. Failures not already wrapped are code "2_1_2_1_1".
     */
    private void produceProcessSectionItem(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance sectionInstance11 = new NodeInstance();
            sectionInstance11.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            sectionInstance11.setContext(activationContext);
            sectionInstance11.setParameter("startOnNewPage",false);
            sectionInstance11.setParameter("text","Processus $Name");
            sectionInstance11.setParameter("removeEmptySection",true);
            sectionInstance11.setParameter("sectionStyle","Titre n+1");
            sectionInstance11.setParameter("numbering",true);
            sectionInstance11.setParameter("showIcon",false);
            sectionInstance11.setParameter("alternativeText","");
            IProductionBehavior bp11 = (IProductionBehavior) sectionInstance11.getNodeType().getNodeBehavior();
           bp11.beginProduction(sectionInstance11, source, index, size, context); 
           {
              // This order sets the output order inside each process section.
              produceProcessNotes(source, index, size, context);        
              produceProcessProperties(source, index, size, context);        
              produceDiagrams(source, index, size, context);        
            }
           if (bp11.endProduction(sectionInstance11, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Same note navigation as produceDescriptionNotes, run on the process element. Its paragraphs
     * use style "Normal" instead of "Texte". Failures not already wrapped are code "2_1_2_1_1_1".
     */
    private void produceProcessNotes(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance instance12 = new NodeInstance();
            instance12.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance12.setContext(activationContext);
            instance12.setInputMetaclass(IModelElement.class);
            instance12.setOutputMetaclass(INote.class);
            instance12.setParameter("noteName", "description");
            instance12.setParameter("sort", false);
            instance12.setParameter("sequenceMode", true);
            INavigationBehavior nb12 = (INavigationBehavior) instance12.getNodeType().getNodeBehavior();
            // Filtered in place on the next call before the loop reads it.
            AbstractList<IElement> instanceResult5 = nb12.navigate(instance12, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult5);
            for (int i = 0; i < instanceResult5.size(); i++) {
                context.addContext(new IterationContext(instanceResult5.get(i)));
                produceProcessNoteContent(instanceResult5.get(i), i, instanceResult5.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Paragraph for one process note with text "$Content". It differs from the other note
     * paragraphs only in its "Normal" style. Failures not already wrapped are code
     * "2_1_2_1_1_1_1".
     */
    private void produceProcessNoteContent(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance paragraphInstance13 = new NodeInstance();
            paragraphInstance13.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraphInstance13.setContext(activationContext);
            paragraphInstance13.setParameter("text","$Content");
            paragraphInstance13.setParameter("paragraphStyle","Normal");
            paragraphInstance13.setParameter("characterStyle","Policepardfaut");
            paragraphInstance13.setParameter("removeEmptyParagraph",false);
            IProductionBehavior bp13 = (IProductionBehavior) paragraphInstance13.getNodeType().getNodeBehavior();
           bp13.beginProduction(paragraphInstance13, source, index, size, context); 
           {
            }
           if (bp13.endProduction(paragraphInstance13, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_1_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Thin wrapper starting code family "3"; the list below is "3_1", and each of its thirteen
     * entries takes "3_1_1" to "3_1_13" in call order.
     */
    private void produceProcessProperties(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            produceProcessAttributeList(source, index, size, context);        
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Opens one bulleted list per process and runs thirteen item producers inside it. The list is
     * closed only after all of them return; if one throws, the remaining items and endProduction
     * are skipped. Failures not already wrapped are code "3_1".
     */
    private void produceProcessAttributeList(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance listInstance14 = new NodeInstance();
            listInstance14.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            listInstance14.setContext(activationContext);
            // Set to true on the list node, and it is the only list node in this class.
            listInstance14.setParameter("start",true);
            listInstance14.setParameter("listStyle","Bullet");
            IProductionBehavior bp14 = (IProductionBehavior) listInstance14.getNodeType().getNodeBehavior();
           // Begin must precede the items so that each list item node nests inside this list.
           bp14.beginProduction(listInstance14, source, index, size, context); 
           {
              // Call order is bullet order. Tagged-value items come first, then relation-based
              // items, alternating as written; moving a call moves its bullet.
              produceCategoryTaggedValues(source, index, size, context);        
              produceTriggerEventsItem(source, index, size, context);        
              produceEmittedEventsItem(source, index, size, context);        
              produceInputOutputProductsItem(source, index, size, context);        
              produceUsedResourcesTaggedValues(source, index, size, context);        
              produceVolumetricsTaggedValues(source, index, size, context);        
              produceDurationTaggedValues(source, index, size, context);        
              produceKpiTaggedValues(source, index, size, context);        
              produceBusinessRulesItem(source, index, size, context);        
              produceInitiatorItem(source, index, size, context);        
              produceParticipantItem(source, index, size, context);        
              produceOwnerItem(source, index, size, context);        
              produceAssignedItem(source, index, size, context);        
            }
           if (bp14.endProduction(listInstance14, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Reads the tagged value named "TogafProcess_kind" from the current process. Each value found
     * leads to one bullet per parameter through produceCategoryParameters. Failures not already
     * wrapped are code "3_1_1".
     */
    private void produceCategoryTaggedValues(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance taggedValueInstance15 = new NodeInstance();
            taggedValueInstance15.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            taggedValueInstance15.setContext(activationContext);
            // The input metaclass is IActivity here, while the other tagged-value navigations in
            // this list use IInterface.
            taggedValueInstance15.setInputMetaclass(IActivity.class);
            taggedValueInstance15.setOutputMetaclass(ITaggedValue.class);
            taggedValueInstance15.setParameter("taggedValueName", "TogafProcess_kind");
            taggedValueInstance15.setParameter("sort", false);
            taggedValueInstance15.setParameter("sequenceMode", true);
            INavigationBehavior nb15 = (INavigationBehavior) taggedValueInstance15.getNodeType().getNodeBehavior();
            // An empty result emits no bullet for this property, since each bullet is produced per
            // tag parameter.
            AbstractList<IElement> instanceResult6 = nb15.navigate(taggedValueInstance15, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult6);
            for (int i = 0; i < instanceResult6.size(); i++) {
                context.addContext(new IterationContext(instanceResult6.get(i)));
                produceCategoryParameters(instanceResult6.get(i), i, instanceResult6.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Moves from a tagged value to its parameters through the "Actual" relation. Each parameter
     * becomes one bullet. With two parameters on the tag, produceCategoryItem runs twice, with
     * indexes 0 and 1 and size 2. Failures not already wrapped are code "3_1_1_1".
     */
    private void produceCategoryParameters(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance instance16 = new NodeInstance();
            instance16.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance16.setContext(activationContext);
            instance16.setInputMetaclass(ITaggedValue.class);
            instance16.setOutputMetaclass(ITagParameter.class);
            instance16.setParameter("sort", false);
            instance16.setParameter("outputStereotype", "None");
            // "Actual" is the relation used by every tag-parameter navigation in this class.
            instance16.setParameter("relation", "Actual");
            instance16.setParameter("sequenceMode", true);
            instance16.setParameter("inputStereotype", "None");
            INavigationBehavior nb16 = (INavigationBehavior) instance16.getNodeType().getNodeBehavior();
            // Parameters stereotyped "nodoc" are dropped by the next call, as with any other
            // element type.
            AbstractList<IElement> instanceResult7 = nb16.navigate(instance16, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult7);
            for (int i = 0; i < instanceResult7.size(); i++) {
                context.addContext(new IterationContext(instanceResult7.get(i)));
                produceCategoryItem(instanceResult7.get(i), i, instanceResult7.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * List item at level 1 with the fixed "Catégorie" label. Its only child appends the parameter
     * value, so the label and value share one bullet. Failures not already wrapped are code
     * "3_1_1_1_1".
     */
    private void produceCategoryItem(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance listItemInstance17 = new NodeInstance();
            listItemInstance17.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            listItemInstance17.setContext(activationContext);
            listItemInstance17.setParameter("text","Catégorie : ");
            listItemInstance17.setParameter("paragraphStyle","Normal");
            listItemInstance17.setParameter("characterStyle","None");
            // Every list item and list-properties node in this class uses level 1, so the property
            // list has no nesting.
            listItemInstance17.setParameter("listLevel",1);
            IProductionBehavior bp17 = (IProductionBehavior) listItemInstance17.getNodeType().getNodeBehavior();
           bp17.beginProduction(listItemInstance17, source, index, size, context); 
           {
              // Runs between begin and end of the item, which puts the value inside the same
              // bullet as the label.
              produceCategoryValue(source, index, size, context);        
            }
           if (bp17.endProduction(listItemInstance17, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Character run with text "$Value" in style "Accentuation", read from the tag parameter on top
     * of the context. Failures not already wrapped are code "3_1_1_1_1_1".
     */
    private void produceCategoryValue(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance textInstance18 = new NodeInstance();
            textInstance18.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            textInstance18.setContext(activationContext);
            textInstance18.setParameter("text","$Value");
            textInstance18.setParameter("characterStyle","Accentuation");
            IProductionBehavior bp18 = (IProductionBehavior) textInstance18.getNodeType().getNodeBehavior();
           bp18.beginProduction(textInstance18, source, index, size, context); 
           {
            }
           if (bp18.endProduction(textInstance18, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * List-properties bullet labelled for trigger events, targeting "TogafEvent" elements with
     * value "IOFlow". It has no children; the node gathers its own content. Failures not already
     * wrapped are code "3_1_2".
     */
    private void produceTriggerEventsItem(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance listPropertiesInstance19 = new NodeInstance();
            listPropertiesInstance19.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            listPropertiesInstance19.setContext(activationContext);
            listPropertiesInstance19.setParameter("text","Evénements déclencheurs : ");
            listPropertiesInstance19.setParameter("paragraphStyle","Normal");
            listPropertiesInstance19.setParameter("targetstereotype","TogafEvent");
            listPropertiesInstance19.setParameter("value","IOFlow");
            listPropertiesInstance19.setParameter("characterStyle","None");
            listPropertiesInstance19.setParameter("listLevel",1);
            // This bullet uses "depends" false and "impacted" true. The emitted-events bullet
            // inverts both, and the products bullet sets both to true; these flags are the only
            // settings that tell the two event bullets apart.
            listPropertiesInstance19.setParameter("depends",false);
            listPropertiesInstance19.setParameter("impacted",true);
            IProductionBehavior bp19 = (IProductionBehavior) listPropertiesInstance19.getNodeType().getNodeBehavior();
           bp19.beginProduction(listPropertiesInstance19, source, index, size, context); 
           {
            }
           if (bp19.endProduction(listPropertiesInstance19, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_2", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Emitted-events bullet. It shares stereotype "TogafEvent" and value "IOFlow" with the trigger
     * bullet and differs only in the two flags below. Failures not already wrapped are code
     * "3_1_3".
     */
    private void produceEmittedEventsItem(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance listPropertiesInstance20 = new NodeInstance();
            listPropertiesInstance20.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            listPropertiesInstance20.setContext(activationContext);
            listPropertiesInstance20.setParameter("text","Evénements émis : ");
            listPropertiesInstance20.setParameter("paragraphStyle","Normal");
            listPropertiesInstance20.setParameter("targetstereotype","TogafEvent");
            listPropertiesInstance20.setParameter("value","IOFlow");
            listPropertiesInstance20.setParameter("characterStyle","None");
            listPropertiesInstance20.setParameter("listLevel",1);
            // Opposite of produceTriggerEventsItem: "depends" true and "impacted" false.
            listPropertiesInstance20.setParameter("depends",true);
            listPropertiesInstance20.setParameter("impacted",false);
            IProductionBehavior bp20 = (IProductionBehavior) listPropertiesInstance20.getNodeType().getNodeBehavior();
           bp20.beginProduction(listPropertiesInstance20, source, index, size, context); 
           {
            }
           if (bp20.endProduction(listPropertiesInstance20, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_3", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Products bullet, targeting "TogafProduct" with value "IOFlow". Both flags are true, so it is
     * not limited to one of the two settings the event bullets use. Failures not already wrapped
     * are code "3_1_4".
     */
    private void produceInputOutputProductsItem(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance listPropertiesInstance21 = new NodeInstance();
            listPropertiesInstance21.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            listPropertiesInstance21.setContext(activationContext);
            listPropertiesInstance21.setParameter("text","Produits Entrée/Sortie  : ");
            listPropertiesInstance21.setParameter("paragraphStyle","Normal");
            listPropertiesInstance21.setParameter("targetstereotype","TogafProduct");
            listPropertiesInstance21.setParameter("value","IOFlow");
            listPropertiesInstance21.setParameter("characterStyle","None");
            listPropertiesInstance21.setParameter("listLevel",1);
            listPropertiesInstance21.setParameter("depends",true);
            listPropertiesInstance21.setParameter("impacted",true);
            IProductionBehavior bp21 = (IProductionBehavior) listPropertiesInstance21.getNodeType().getNodeBehavior();
           bp21.beginProduction(listPropertiesInstance21, source, index, size, context); 
           {
            }
           if (bp21.endProduction(listPropertiesInstance21, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_4", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Reads the "TogafProcess_used_resources" tagged value. It follows the same tag, parameter,
     * item and value chain as the category bullet, with its own label. Failures not already
     * wrapped are code "3_1_5".
     */
    private void produceUsedResourcesTaggedValues(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance taggedValueInstance22 = new NodeInstance();
            taggedValueInstance22.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            taggedValueInstance22.setContext(activationContext);
            // IInterface is the input metaclass here and in the volumetrics, duration and KPI
            // navigations.
            taggedValueInstance22.setInputMetaclass(IInterface.class);
            taggedValueInstance22.setOutputMetaclass(ITaggedValue.class);
            taggedValueInstance22.setParameter("taggedValueName", "TogafProcess_used_resources");
            taggedValueInstance22.setParameter("sort", false);
            taggedValueInstance22.setParameter("sequenceMode", true);
            INavigationBehavior nb22 = (INavigationBehavior) taggedValueInstance22.getNodeType().getNodeBehavior();
            AbstractList<IElement> instanceResult8 = nb22.navigate(taggedValueInstance22, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult8);
            for (int i = 0; i < instanceResult8.size(); i++) {
                context.addContext(new IterationContext(instanceResult8.get(i)));
                produceUsedResourcesParameters(instanceResult8.get(i), i, instanceResult8.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_5", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Tag-parameter step for used resources; one bullet per parameter of each found tag. Failures
     * not already wrapped are code "3_1_5_1".
     */
    private void produceUsedResourcesParameters(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance instance23 = new NodeInstance();
            instance23.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance23.setContext(activationContext);
            instance23.setInputMetaclass(ITaggedValue.class);
            instance23.setOutputMetaclass(ITagParameter.class);
            instance23.setParameter("sort", false);
            instance23.setParameter("outputStereotype", "None");
            instance23.setParameter("relation", "Actual");
            instance23.setParameter("sequenceMode", true);
            instance23.setParameter("inputStereotype", "None");
            INavigationBehavior nb23 = (INavigationBehavior) instance23.getNodeType().getNodeBehavior();
            AbstractList<IElement> instanceResult9 = nb23.navigate(instance23, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult9);
            for (int i = 0; i < instanceResult9.size(); i++) {
                context.addContext(new IterationContext(instanceResult9.get(i)));
                produceUsedResourcesItem(instanceResult9.get(i), i, instanceResult9.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_5_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Used-resources bullet at level 1 in style "Normal". Its value is appended by
     * produceUsedResourcesValue inside the same item. Failures not already wrapped are code
     * "3_1_5_1_1".
     */
    private void produceUsedResourcesItem(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance listItemInstance24 = new NodeInstance();
            listItemInstance24.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            listItemInstance24.setContext(activationContext);
            listItemInstance24.setParameter("text","Ressources utilisées : ");
            listItemInstance24.setParameter("paragraphStyle","Normal");
            listItemInstance24.setParameter("characterStyle","None");
            listItemInstance24.setParameter("listLevel",1);
            IProductionBehavior bp24 = (IProductionBehavior) listItemInstance24.getNodeType().getNodeBehavior();
           bp24.beginProduction(listItemInstance24, source, index, size, context); 
           {
              produceUsedResourcesValue(source, index, size, context);        
            }
           if (bp24.endProduction(listItemInstance24, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_5_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Value run for a used-resources parameter, with the same "$Value" and "Accentuation" settings
     * as the other value runs. Failures not already wrapped are code "3_1_5_1_1_1".
     */
    private void produceUsedResourcesValue(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance textInstance25 = new NodeInstance();
            textInstance25.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            textInstance25.setContext(activationContext);
            textInstance25.setParameter("text","$Value");
            textInstance25.setParameter("characterStyle","Accentuation");
            IProductionBehavior bp25 = (IProductionBehavior) textInstance25.getNodeType().getNodeBehavior();
           bp25.beginProduction(textInstance25, source, index, size, context); 
           {
            }
           if (bp25.endProduction(textInstance25, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_5_1_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Reads the "TogafProcess_volumetrics" tagged value through the same tag-parameter chain,
     * producing bullets labelled with the usage-frequency text. Failures not already wrapped are
     * code "3_1_6".
     */
    private void produceVolumetricsTaggedValues(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance taggedValueInstance26 = new NodeInstance();
            taggedValueInstance26.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            taggedValueInstance26.setContext(activationContext);
            taggedValueInstance26.setInputMetaclass(IInterface.class);
            taggedValueInstance26.setOutputMetaclass(ITaggedValue.class);
            taggedValueInstance26.setParameter("taggedValueName", "TogafProcess_volumetrics");
            taggedValueInstance26.setParameter("sort", false);
            taggedValueInstance26.setParameter("sequenceMode", true);
            INavigationBehavior nb26 = (INavigationBehavior) taggedValueInstance26.getNodeType().getNodeBehavior();
            AbstractList<IElement> instanceResult10 = nb26.navigate(taggedValueInstance26, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult10);
            for (int i = 0; i < instanceResult10.size(); i++) {
                context.addContext(new IterationContext(instanceResult10.get(i)));
                produceVolumetricsParameters(instanceResult10.get(i), i, instanceResult10.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_6", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Tag-parameter step for volumetrics; an empty parameter list produces no bullet at all, not
     * an empty one. Failures not already wrapped are code "3_1_6_1".
     */
    private void produceVolumetricsParameters(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance instance27 = new NodeInstance();
            instance27.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance27.setContext(activationContext);
            instance27.setInputMetaclass(ITaggedValue.class);
            instance27.setOutputMetaclass(ITagParameter.class);
            instance27.setParameter("sort", false);
            instance27.setParameter("outputStereotype", "None");
            instance27.setParameter("relation", "Actual");
            instance27.setParameter("sequenceMode", true);
            instance27.setParameter("inputStereotype", "None");
            INavigationBehavior nb27 = (INavigationBehavior) instance27.getNodeType().getNodeBehavior();
            AbstractList<IElement> instanceResult11 = nb27.navigate(instance27, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult11);
            for (int i = 0; i < instanceResult11.size(); i++) {
                context.addContext(new IterationContext(instanceResult11.get(i)));
                produceVolumetricsItem(instanceResult11.get(i), i, instanceResult11.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_6_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Volumetrics bullet with its fixed label; the value is appended inside the item by
     * produceVolumetricsValue. Failures not already wrapped are code "3_1_6_1_1".
     */
    private void produceVolumetricsItem(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance listItemInstance28 = new NodeInstance();
            listItemInstance28.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            listItemInstance28.setContext(activationContext);
            listItemInstance28.setParameter("text","Fréquence d’utilisation  : ");
            listItemInstance28.setParameter("paragraphStyle","Normal");
            listItemInstance28.setParameter("characterStyle","None");
            listItemInstance28.setParameter("listLevel",1);
            IProductionBehavior bp28 = (IProductionBehavior) listItemInstance28.getNodeType().getNodeBehavior();
           bp28.beginProduction(listItemInstance28, source, index, size, context); 
           {
              produceVolumetricsValue(source, index, size, context);        
            }
           if (bp28.endProduction(listItemInstance28, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_6_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Value run for one volumetrics parameter. Failures not already wrapped are code
     * "3_1_6_1_1_1".
     */
    private void produceVolumetricsValue(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance textInstance29 = new NodeInstance();
            textInstance29.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            textInstance29.setContext(activationContext);
            textInstance29.setParameter("text","$Value");
            textInstance29.setParameter("characterStyle","Accentuation");
            IProductionBehavior bp29 = (IProductionBehavior) textInstance29.getNodeType().getNodeBehavior();
           bp29.beginProduction(textInstance29, source, index, size, context); 
           {
            }
           if (bp29.endProduction(textInstance29, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_6_1_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Reads the "TogafProcess_duration" tagged value through the same tag-parameter chain,
     * labelled with the process-duration text. Failures not already wrapped are code "3_1_7".
     */
    private void produceDurationTaggedValues(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance taggedValueInstance30 = new NodeInstance();
            taggedValueInstance30.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            taggedValueInstance30.setContext(activationContext);
            taggedValueInstance30.setInputMetaclass(IInterface.class);
            taggedValueInstance30.setOutputMetaclass(ITaggedValue.class);
            taggedValueInstance30.setParameter("taggedValueName", "TogafProcess_duration");
            taggedValueInstance30.setParameter("sort", false);
            taggedValueInstance30.setParameter("sequenceMode", true);
            INavigationBehavior nb30 = (INavigationBehavior) taggedValueInstance30.getNodeType().getNodeBehavior();
            AbstractList<IElement> instanceResult12 = nb30.navigate(taggedValueInstance30, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult12);
            for (int i = 0; i < instanceResult12.size(); i++) {
                context.addContext(new IterationContext(instanceResult12.get(i)));
                produceDurationParameters(instanceResult12.get(i), i, instanceResult12.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_7", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Tag-parameter step for duration, one bullet per parameter. Failures not already wrapped are
     * code "3_1_7_1".
     */
    private void produceDurationParameters(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance instance31 = new NodeInstance();
            instance31.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance31.setContext(activationContext);
            instance31.setInputMetaclass(ITaggedValue.class);
            instance31.setOutputMetaclass(ITagParameter.class);
            instance31.setParameter("sort", false);
            instance31.setParameter("outputStereotype", "None");
            instance31.setParameter("relation", "Actual");
            instance31.setParameter("sequenceMode", true);
            instance31.setParameter("inputStereotype", "None");
            INavigationBehavior nb31 = (INavigationBehavior) instance31.getNodeType().getNodeBehavior();
            AbstractList<IElement> instanceResult13 = nb31.navigate(instance31, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult13);
            for (int i = 0; i < instanceResult13.size(); i++) {
                context.addContext(new IterationContext(instanceResult13.get(i)));
                produceDurationItem(instanceResult13.get(i), i, instanceResult13.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_7_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Duration bullet; the value is appended inside the item. Failures not already wrapped are
     * code "3_1_7_1_1".
     */
    private void produceDurationItem(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance listItemInstance32 = new NodeInstance();
            listItemInstance32.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            listItemInstance32.setContext(activationContext);
            listItemInstance32.setParameter("text","Durée du processus  : ");
            listItemInstance32.setParameter("paragraphStyle","Normal");
            listItemInstance32.setParameter("characterStyle","None");
            listItemInstance32.setParameter("listLevel",1);
            IProductionBehavior bp32 = (IProductionBehavior) listItemInstance32.getNodeType().getNodeBehavior();
           bp32.beginProduction(listItemInstance32, source, index, size, context); 
           {
              produceDurationValue(source, index, size, context);        
            }
           if (bp32.endProduction(listItemInstance32, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_7_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Value run for one duration parameter. Failures not already wrapped are code "3_1_7_1_1_1".
     */
    private void produceDurationValue(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance textInstance33 = new NodeInstance();
            textInstance33.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            textInstance33.setContext(activationContext);
            textInstance33.setParameter("text","$Value");
            textInstance33.setParameter("characterStyle","Accentuation");
            IProductionBehavior bp33 = (IProductionBehavior) textInstance33.getNodeType().getNodeBehavior();
           bp33.beginProduction(textInstance33, source, index, size, context); 
           {
            }
           if (bp33.endProduction(textInstance33, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_7_1_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Reads the "TogafProcess_KPI" tagged value through the same tag-parameter chain, labelled
     * with the key performance indicator text. Failures not already wrapped are code "3_1_8".
     */
    private void produceKpiTaggedValues(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance taggedValueInstance34 = new NodeInstance();
            taggedValueInstance34.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            taggedValueInstance34.setContext(activationContext);
            taggedValueInstance34.setInputMetaclass(IInterface.class);
            taggedValueInstance34.setOutputMetaclass(ITaggedValue.class);
            taggedValueInstance34.setParameter("taggedValueName", "TogafProcess_KPI");
            taggedValueInstance34.setParameter("sort", false);
            taggedValueInstance34.setParameter("sequenceMode", true);
            INavigationBehavior nb34 = (INavigationBehavior) taggedValueInstance34.getNodeType().getNodeBehavior();
            AbstractList<IElement> instanceResult14 = nb34.navigate(taggedValueInstance34, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult14);
            for (int i = 0; i < instanceResult14.size(); i++) {
                context.addContext(new IterationContext(instanceResult14.get(i)));
                produceKpiParameters(instanceResult14.get(i), i, instanceResult14.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_8", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Tag-parameter step for KPI, one bullet per parameter. Failures not already wrapped are code
     * "3_1_8_1".
     */
    private void produceKpiParameters(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance instance35 = new NodeInstance();
            instance35.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance35.setContext(activationContext);
            instance35.setInputMetaclass(ITaggedValue.class);
            instance35.setOutputMetaclass(ITagParameter.class);
            instance35.setParameter("sort", false);
            instance35.setParameter("outputStereotype", "None");
            instance35.setParameter("relation", "Actual");
            instance35.setParameter("sequenceMode", true);
            instance35.setParameter("inputStereotype", "None");
            INavigationBehavior nb35 = (INavigationBehavior) instance35.getNodeType().getNodeBehavior();
            AbstractList<IElement> instanceResult15 = nb35.navigate(instance35, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult15);
            for (int i = 0; i < instanceResult15.size(); i++) {
                context.addContext(new IterationContext(instanceResult15.get(i)));
                produceKpiItem(instanceResult15.get(i), i, instanceResult15.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_8_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * KPI bullet; the value is appended inside the item. Failures not already wrapped are code
     * "3_1_8_1_1".
     */
    private void produceKpiItem(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance listItemInstance36 = new NodeInstance();
            listItemInstance36.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            listItemInstance36.setContext(activationContext);
            listItemInstance36.setParameter("text","Indicateurs clés de performance  : ");
            listItemInstance36.setParameter("paragraphStyle","Normal");
            listItemInstance36.setParameter("characterStyle","None");
            listItemInstance36.setParameter("listLevel",1);
            IProductionBehavior bp36 = (IProductionBehavior) listItemInstance36.getNodeType().getNodeBehavior();
           bp36.beginProduction(listItemInstance36, source, index, size, context); 
           {
              produceKpiValue(source, index, size, context);        
            }
           if (bp36.endProduction(listItemInstance36, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_8_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Value run for one KPI parameter. Failures not already wrapped are code "3_1_8_1_1_1".
     */
    private void produceKpiValue(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance textInstance37 = new NodeInstance();
            textInstance37.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            textInstance37.setContext(activationContext);
            textInstance37.setParameter("text","$Value");
            textInstance37.setParameter("characterStyle","Accentuation");
            IProductionBehavior bp37 = (IProductionBehavior) textInstance37.getNodeType().getNodeBehavior();
           bp37.beginProduction(textInstance37, source, index, size, context); 
           {
            }
           if (bp37.endProduction(textInstance37, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_8_1_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * List-properties bullet for business rules, with value "implement" and both flags true.
     * Unlike the event and product bullets it sets no target stereotype. Failures not already
     * wrapped are code "3_1_9".
     */
    private void produceBusinessRulesItem(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance listPropertiesInstance38 = new NodeInstance();
            listPropertiesInstance38.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            listPropertiesInstance38.setContext(activationContext);
            listPropertiesInstance38.setParameter("text","Règles métier  : ");
            listPropertiesInstance38.setParameter("paragraphStyle","Normal");
            listPropertiesInstance38.setParameter("targetstereotype","");
            listPropertiesInstance38.setParameter("value","implement");
            listPropertiesInstance38.setParameter("characterStyle","None");
            listPropertiesInstance38.setParameter("listLevel",1);
            listPropertiesInstance38.setParameter("depends",true);
            listPropertiesInstance38.setParameter("impacted",true);
            IProductionBehavior bp38 = (IProductionBehavior) listPropertiesInstance38.getNodeType().getNodeBehavior();
           bp38.beginProduction(listPropertiesInstance38, source, index, size, context); 
           {
            }
           if (bp38.endProduction(listPropertiesInstance38, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_9", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * List-properties bullet with value "Initiator" and both flags true. Failures not already
     * wrapped are code "3_1_10".
     */
    private void produceInitiatorItem(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance listPropertiesInstance39 = new NodeInstance();
            listPropertiesInstance39.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            listPropertiesInstance39.setContext(activationContext);
            listPropertiesInstance39.setParameter("text","Intervenant initiateur : ");
            listPropertiesInstance39.setParameter("paragraphStyle","Normal");
            listPropertiesInstance39.setParameter("targetstereotype","");
            listPropertiesInstance39.setParameter("value","Initiator");
            listPropertiesInstance39.setParameter("characterStyle","None");
            listPropertiesInstance39.setParameter("listLevel",1);
            listPropertiesInstance39.setParameter("depends",true);
            listPropertiesInstance39.setParameter("impacted",true);
            IProductionBehavior bp39 = (IProductionBehavior) listPropertiesInstance39.getNodeType().getNodeBehavior();
           bp39.beginProduction(listPropertiesInstance39, source, index, size, context); 
           {
            }
           if (bp39.endProduction(listPropertiesInstance39, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_10", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * List-properties bullet with value "Participates" and both flags true. Failures not already
     * wrapped are code "3_1_11".
     */
    private void produceParticipantItem(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance listPropertiesInstance40 = new NodeInstance();
            listPropertiesInstance40.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            listPropertiesInstance40.setContext(activationContext);
            listPropertiesInstance40.setParameter("text","Intervenant participant  : ");
            listPropertiesInstance40.setParameter("paragraphStyle","Normal");
            listPropertiesInstance40.setParameter("targetstereotype","");
            listPropertiesInstance40.setParameter("value","Participates");
            listPropertiesInstance40.setParameter("characterStyle","None");
            listPropertiesInstance40.setParameter("listLevel",1);
            listPropertiesInstance40.setParameter("depends",true);
            listPropertiesInstance40.setParameter("impacted",true);
            IProductionBehavior bp40 = (IProductionBehavior) listPropertiesInstance40.getNodeType().getNodeBehavior();
           bp40.beginProduction(listPropertiesInstance40, source, index, size, context); 
           {
            }
           if (bp40.endProduction(listPropertiesInstance40, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_11", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * List-properties bullet with value "OWNER" and both flags true; the value text is passed in
     * upper case as written. Failures not already wrapped are code "3_1_12".
     */
    private void produceOwnerItem(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance listPropertiesInstance41 = new NodeInstance();
            listPropertiesInstance41.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            listPropertiesInstance41.setContext(activationContext);
            listPropertiesInstance41.setParameter("text","Propriétaire  : ");
            listPropertiesInstance41.setParameter("paragraphStyle","Normal");
            listPropertiesInstance41.setParameter("targetstereotype","");
            listPropertiesInstance41.setParameter("value","OWNER");
            listPropertiesInstance41.setParameter("characterStyle","None");
            listPropertiesInstance41.setParameter("listLevel",1);
            listPropertiesInstance41.setParameter("depends",true);
            listPropertiesInstance41.setParameter("impacted",true);
            IProductionBehavior bp41 = (IProductionBehavior) listPropertiesInstance41.getNodeType().getNodeBehavior();
           bp41.beginProduction(listPropertiesInstance41, source, index, size, context); 
           {
            }
           if (bp41.endProduction(listPropertiesInstance41, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_12", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Last bullet of the property list, with value "assigned" and both flags true. Failures not
     * already wrapped are code "3_1_13". After it returns, produceProcessAttributeList closes the
     * list.
     */
    private void produceAssignedItem(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance listPropertiesInstance42 = new NodeInstance();
            listPropertiesInstance42.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            listPropertiesInstance42.setContext(activationContext);
            listPropertiesInstance42.setParameter("text","Exigence Assigné :");
            listPropertiesInstance42.setParameter("paragraphStyle","Normal");
            listPropertiesInstance42.setParameter("targetstereotype","");
            listPropertiesInstance42.setParameter("value","assigned");
            listPropertiesInstance42.setParameter("characterStyle","None");
            listPropertiesInstance42.setParameter("listLevel",1);
            listPropertiesInstance42.setParameter("depends",true);
            listPropertiesInstance42.setParameter("impacted",true);
            IProductionBehavior bp42 = (IProductionBehavior) listPropertiesInstance42.getNodeType().getNodeBehavior();
           bp42.beginProduction(listPropertiesInstance42, source, index, size, context); 
           {
            }
           if (bp42.endProduction(listPropertiesInstance42, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("3_1_13", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Thin wrapper starting code family "4", called from both the package description and each
     * process section. The same diagram output therefore appears under whichever element is
     * current. For example, a RuntimeException inside the navigation below reaches the caller of
     * activate as code "4_1" from either path.
     */
    private void produceDiagrams(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            produceDiagramNavigation(source, index, size, context);        
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("4", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Follows the "product" relation from the current element to static diagrams stereotyped
     * "TogafEventDiagram". For each diagram it emits the picture and then that diagram's
     * "description" notes. Failures not already wrapped are code "4_1".
     */
    private void produceDiagramNavigation(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance instance43 = new NodeInstance();
            instance43.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance43.setContext(activationContext);
            instance43.setInputMetaclass(IModelElement.class);
            instance43.setOutputMetaclass(IStaticDiagram.class);
            instance43.setParameter("sort", false);
            instance43.setParameter("outputStereotype", "TogafEventDiagram");
            // Input is IModelElement, so both packages and processes can be passed in without a
            // different configuration.
            instance43.setParameter("relation", "product");
            instance43.setParameter("sequenceMode", true);
            instance43.setParameter("inputStereotype", "None");
            INavigationBehavior nb43 = (INavigationBehavior) instance43.getNodeType().getNodeBehavior();
            // The returned list is filtered for "nodoc" in place before the loop reads it.
            AbstractList<IElement> instanceResult16 = nb43.navigate(instance43, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult16);
            // Both children run under one push, so the diagram and its notes see the same current
            // element, index and size. For two diagrams, diagram 0 and its notes are written
            // before diagram 1.
            for (int i = 0; i < instanceResult16.size(); i++) {
                context.addContext(new IterationContext(instanceResult16.get(i)));
                // Read once so that both calls below get the same element.
                IElement currentElement = instanceResult16.get(i);
                // The picture comes before its notes; swapping the calls would put the notes above
                // the diagram.
                produceDiagramItem(currentElement, i, instanceResult16.size(), context);
                produceDiagramNotes(currentElement, i, instanceResult16.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("4_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Emits the current diagram in paragraph style "Texte" with "$Name" as caption; the node has
     * no children. Failures not already wrapped are code "4_1_1".
     */
    private void produceDiagramItem(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance diagramInstance44 = new NodeInstance();
            diagramInstance44.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            diagramInstance44.setContext(activationContext);
            diagramInstance44.setParameter("paragraphStyle","Texte");
            // The caption text is passed unexpanded, as with other "$" texts in this class.
            diagramInstance44.setParameter("caption","$Name");
            IProductionBehavior bp44 = (IProductionBehavior) diagramInstance44.getNodeType().getNodeBehavior();
           bp44.beginProduction(diagramInstance44, source, index, size, context); 
           {
            }
           if (bp44.endProduction(diagramInstance44, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("4_1_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Finds the diagram's notes named "description" with the same note navigation used for
     * packages and processes. It runs once per diagram, right after that diagram is emitted.
     * Failures not already wrapped are code "4_1_2".
     */
    private void produceDiagramNotes(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance instance45 = new NodeInstance();
            instance45.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance45.setContext(activationContext);
            instance45.setInputMetaclass(IModelElement.class);
            instance45.setOutputMetaclass(INote.class);
            instance45.setParameter("noteName", "description");
            instance45.setParameter("sort", false);
            instance45.setParameter("sequenceMode", true);
            INavigationBehavior nb45 = (INavigationBehavior) instance45.getNodeType().getNodeBehavior();
            // An empty result writes nothing after the diagram.
            AbstractList<IElement> instanceResult17 = nb45.navigate(instance45, source, index, size, context);
            // system filter 
            this.filterNodoc(instanceResult17);
            for (int i = 0; i < instanceResult17.size(); i++) {
                context.addContext(new IterationContext(instanceResult17.get(i)));
                produceDiagramNoteContent(instanceResult17.get(i), i, instanceResult17.size(), context);
                context.removeContext();
            }
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("4_1_2", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
    /**
     * Paragraph for one diagram note, with "$Content" in style "Texte". It is the deepest step of
     * the diagram branch. Failures not already wrapped are code "4_1_2_1".
     */
    private void produceDiagramNoteContent(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {
       try {
            NodeInstance paragraphInstance46 = new NodeInstance();
            paragraphInstance46.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraphInstance46.setContext(activationContext);
            paragraphInstance46.setParameter("text","$Content");
            paragraphInstance46.setParameter("paragraphStyle","Texte");
            paragraphInstance46.setParameter("characterStyle","Policepardfaut");
            paragraphInstance46.setParameter("removeEmptyParagraph",false);
            IProductionBehavior bp46 = (IProductionBehavior) paragraphInstance46.getNodeType().getNodeBehavior();
           bp46.beginProduction(paragraphInstance46, source, index, size, context); 
           {
            }
           if (bp46.endProduction(paragraphInstance46, context))
                   activationContext.incrementProductionCount();
       } 
       catch (TemplateNodeException e) { throw e; }
       catch (Exception e) { 
            logger.debug(e);
            throw new TemplateNodeException("4_1_2_1", "ProcessEventControlProductCatalog", e.getLocalizedMessage());  
        }
    }
}
