package com.obdanix.autopilot.ui.cdfg.diagram.part;

import org.eclipse.osgi.util.NLS;

/**
 * @generated
 */
public class Messages extends NLS
{

    static
    {
        NLS.initializeMessages( "messages", Messages.class );
    }

    private Messages()
    {
    }

    /**
     * @generated
     */
    public static String CdfgCreationWizardTitle;

    /**
     * @generated
     */
    public static String CdfgCreationWizard_DiagramModelFilePageTitle;

    /**
     * @generated
     */
    public static String CdfgCreationWizard_DiagramModelFilePageDescription;

    /**
     * @generated
     */
    public static String CdfgCreationWizard_DomainModelFilePageTitle;

    /**
     * @generated
     */
    public static String CdfgCreationWizard_DomainModelFilePageDescription;

    /**
     * @generated
     */
    public static String CdfgCreationWizardOpenEditorError;

    /**
     * @generated
     */
    public static String CdfgCreationWizardCreationError;

    /**
     * @generated
     */
    public static String CdfgCreationWizardPageExtensionError;

    /**
     * @generated
     */
    public static String CdfgDiagramEditorUtil_OpenModelResourceErrorDialogTitle;

    /**
     * @generated
     */
    public static String CdfgDiagramEditorUtil_OpenModelResourceErrorDialogMessage;

    /**
     * @generated
     */
    public static String CdfgDiagramEditorUtil_CreateDiagramProgressTask;

    /**
     * @generated
     */
    public static String CdfgDiagramEditorUtil_CreateDiagramCommandLabel;

    /**
     * @generated
     */
    public static String CdfgDocumentProvider_isModifiable;

    /**
     * @generated
     */
    public static String CdfgDocumentProvider_handleElementContentChanged;

    /**
     * @generated
     */
    public static String CdfgDocumentProvider_IncorrectInputError;

    /**
     * @generated
     */
    public static String CdfgDocumentProvider_NoDiagramInResourceError;

    /**
     * @generated
     */
    public static String CdfgDocumentProvider_DiagramLoadingError;

    /**
     * @generated
     */
    public static String CdfgDocumentProvider_UnsynchronizedFileSaveError;

    /**
     * @generated
     */
    public static String CdfgDocumentProvider_SaveDiagramTask;

    /**
     * @generated
     */
    public static String CdfgDocumentProvider_SaveNextResourceTask;

    /**
     * @generated
     */
    public static String CdfgDocumentProvider_SaveAsOperation;

    /**
     * @generated
     */
    public static String CdfgInitDiagramFileAction_InitDiagramFileResourceErrorDialogTitle;

    /**
     * @generated
     */
    public static String CdfgInitDiagramFileAction_InitDiagramFileResourceErrorDialogMessage;

    /**
     * @generated
     */
    public static String CdfgInitDiagramFileAction_InitDiagramFileWizardTitle;

    /**
     * @generated
     */
    public static String CdfgInitDiagramFileAction_OpenModelFileDialogTitle;

    /**
     * @generated
     */
    public static String CdfgNewDiagramFileWizard_CreationPageName;

    /**
     * @generated
     */
    public static String CdfgNewDiagramFileWizard_CreationPageTitle;

    /**
     * @generated
     */
    public static String CdfgNewDiagramFileWizard_CreationPageDescription;

    /**
     * @generated
     */
    public static String CdfgNewDiagramFileWizard_RootSelectionPageName;

    /**
     * @generated
     */
    public static String CdfgNewDiagramFileWizard_RootSelectionPageTitle;

    /**
     * @generated
     */
    public static String CdfgNewDiagramFileWizard_RootSelectionPageDescription;

    /**
     * @generated
     */
    public static String CdfgNewDiagramFileWizard_RootSelectionPageSelectionTitle;

    /**
     * @generated
     */
    public static String CdfgNewDiagramFileWizard_RootSelectionPageNoSelectionMessage;

    /**
     * @generated
     */
    public static String CdfgNewDiagramFileWizard_RootSelectionPageInvalidSelectionMessage;

    /**
     * @generated
     */
    public static String CdfgNewDiagramFileWizard_InitDiagramCommand;

    /**
     * @generated
     */
    public static String CdfgNewDiagramFileWizard_IncorrectRootError;

    /**
     * @generated
     */
    public static String CdfgDiagramEditor_SavingDeletedFile;

    /**
     * @generated
     */
    public static String CdfgDiagramEditor_SaveAsErrorTitle;

    /**
     * @generated
     */
    public static String CdfgDiagramEditor_SaveAsErrorMessage;

    /**
     * @generated
     */
    public static String CdfgDiagramEditor_SaveErrorTitle;

    /**
     * @generated
     */
    public static String CdfgDiagramEditor_SaveErrorMessage;

    /**
     * @generated
     */
    public static String CdfgElementChooserDialog_SelectModelElementTitle;

    /**
     * @generated
     */
    public static String ModelElementSelectionPageMessage;

    /**
     * @generated
     */
    public static String ValidateActionMessage;

    /**
     * @generated
     */
    public static String Nodes1Group_title;

    /**
     * @generated
     */
    public static String Links2Group_title;

    /**
     * @generated
     */
    public static String Port1CreationTool_title;

    /**
     * @generated
     */
    public static String Port1CreationTool_desc;

    /**
     * @generated
     */
    public static String Node2CreationTool_title;

    /**
     * @generated
     */
    public static String Node2CreationTool_desc;

    /**
     * @generated
     */
    public static String Const3CreationTool_title;

    /**
     * @generated
     */
    public static String Const3CreationTool_desc;

    /**
     * @generated
     */
    public static String Block4CreationTool_title;

    /**
     * @generated
     */
    public static String Block4CreationTool_desc;

    /**
     * @generated
     */
    public static String Region5CreationTool_title;

    /**
     * @generated
     */
    public static String Region5CreationTool_desc;

    /**
     * @generated
     */
    public static String DataEdge1CreationTool_title;

    /**
     * @generated
     */
    public static String DataEdge1CreationTool_desc;

    /**
     * @generated
     */
    public static String CtrlEdge2CreationTool_title;

    /**
     * @generated
     */
    public static String CtrlEdge2CreationTool_desc;

    /**
     * @generated
     */
    public static String VirtEdge3CreationTool_title;

    /**
     * @generated
     */
    public static String VirtEdge3CreationTool_desc;

    /**
     * @generated
     */
    public static String CdfgBlockNodeOfBlockCompartmentEditPart_title;

    /**
     * @generated
     */
    public static String CdfgRegionBlockOfRegionCompartmentEditPart_title;

    /**
     * @generated
     */
    public static String CdfgBlockNodeOfBlockCompartment2EditPart_title;

    /**
     * @generated
     */
    public static String CommandName_OpenDiagram;

    /**
     * @generated
     */
    public static String NavigatorGroupName_DBCdfg_1000_links;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgPort_2006_incominglinks;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgPort_2006_outgoinglinks;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgConst_2007_incominglinks;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgConst_2007_outgoinglinks;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgBlock_2008_incominglinks;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgBlock_2008_outgoinglinks;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgNode_3001_incominglinks;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgNode_3001_outgoinglinks;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgBlock_3002_incominglinks;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgBlock_3002_outgoinglinks;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgNode_3003_incominglinks;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgNode_3003_outgoinglinks;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgEdge_4004_target;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgEdge_4004_source;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgEdge_4005_target;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgEdge_4005_source;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgEdge_4006_target;

    /**
     * @generated
     */
    public static String NavigatorGroupName_CdfgEdge_4006_source;

    /**
     * @generated
     */
    public static String NavigatorActionProvider_OpenDiagramActionName;

    /**
     * @generated
     */
    public static String AbstractParser_UnexpectedValueTypeMessage;

    /**
     * @generated
     */
    public static String AbstractParser_WrongStringConversionMessage;

    /**
     * @generated
     */
    public static String AbstractParser_UnknownLiteralMessage;

    /**
     * @generated
     */
    public static String MessageFormatParser_InvalidInputError;

    /**
     * @generated
     */
    public static String CdfgModelingAssistantProviderTitle;

    /**
     * @generated
     */
    public static String CdfgModelingAssistantProviderMessage;

}
