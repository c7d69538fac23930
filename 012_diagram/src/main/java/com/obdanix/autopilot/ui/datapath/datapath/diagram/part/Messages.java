/*
 * Holds the editor's user-facing strings as public static fields that NLS fills by reflection when
 * the class is first loaded, matching each field name to a key in the "messages" properties
 * bundle. Callers read the fields directly. Renaming a field without renaming its key, or the
 * reverse, leaves that text without its bundle value. The fields must stay public, static and
 * non-final for the assignment to work.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.part;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Private because the class only holds static fields and is never instantiated.
	 */
	private Messages() {
	}

	/**
	 * Titles, descriptions and error texts for the new-diagram creation wizard and its model file
	 * pages.
	 */
	public static String DatapathCreationWizardTitle;

	public static String DatapathCreationWizard_DiagramModelFilePageTitle;

	public static String DatapathCreationWizard_DiagramModelFilePageDescription;

	public static String DatapathCreationWizard_DomainModelFilePageTitle;

	public static String DatapathCreationWizard_DomainModelFilePageDescription;

	public static String DatapathCreationWizardOpenEditorError;

	public static String DatapathCreationWizardCreationError;

	public static String DatapathCreationWizardPageExtensionError;

	/**
	 * Dialog, progress and command texts used while opening a model resource or creating a
	 * diagram.
	 */
	public static String DatapathDiagramEditorUtil_OpenModelResourceErrorDialogTitle;

	public static String DatapathDiagramEditorUtil_OpenModelResourceErrorDialogMessage;

	public static String DatapathDiagramEditorUtil_CreateDiagramProgressTask;

	public static String DatapathDiagramEditorUtil_CreateDiagramCommandLabel;

	/**
	 * Texts for the document provider, covering modifiability, content changes, load errors and
	 * save progress.
	 */
	public static String DatapathDocumentProvider_isModifiable;

	public static String DatapathDocumentProvider_handleElementContentChanged;

	public static String DatapathDocumentProvider_IncorrectInputError;

	public static String DatapathDocumentProvider_NoDiagramInResourceError;

	public static String DatapathDocumentProvider_DiagramLoadingError;

	public static String DatapathDocumentProvider_UnsynchronizedFileSaveError;

	public static String DatapathDocumentProvider_SaveDiagramTask;

	public static String DatapathDocumentProvider_SaveNextResourceTask;

	public static String DatapathDocumentProvider_SaveAsOperation;

	/**
	 * Texts for the action that initializes a diagram file from an existing model file.
	 */
	public static String DatapathInitDiagramFileAction_InitDiagramFileResourceErrorDialogTitle;

	public static String DatapathInitDiagramFileAction_InitDiagramFileResourceErrorDialogMessage;

	public static String DatapathInitDiagramFileAction_InitDiagramFileWizardTitle;

	public static String DatapathInitDiagramFileAction_OpenModelFileDialogTitle;

	/**
	 * Page names, titles and selection messages for the wizard that picks a root element for a new
	 * diagram file.
	 */
	public static String DatapathNewDiagramFileWizard_CreationPageName;

	public static String DatapathNewDiagramFileWizard_CreationPageTitle;

	public static String DatapathNewDiagramFileWizard_CreationPageDescription;

	public static String DatapathNewDiagramFileWizard_RootSelectionPageName;

	public static String DatapathNewDiagramFileWizard_RootSelectionPageTitle;

	public static String DatapathNewDiagramFileWizard_RootSelectionPageDescription;

	public static String DatapathNewDiagramFileWizard_RootSelectionPageSelectionTitle;

	public static String DatapathNewDiagramFileWizard_RootSelectionPageNoSelectionMessage;

	public static String DatapathNewDiagramFileWizard_RootSelectionPageInvalidSelectionMessage;

	public static String DatapathNewDiagramFileWizard_InitDiagramCommand;

	public static String DatapathNewDiagramFileWizard_IncorrectRootError;

	/**
	 * Texts shown when saving or saving-as the diagram runs into a problem.
	 */
	public static String DatapathDiagramEditor_SavingDeletedFile;

	public static String DatapathDiagramEditor_SaveAsErrorTitle;

	public static String DatapathDiagramEditor_SaveAsErrorMessage;

	public static String DatapathDiagramEditor_SaveErrorTitle;

	public static String DatapathDiagramEditor_SaveErrorMessage;

	public static String DatapathElementChooserDialog_SelectModelElementTitle;

	public static String ModelElementSelectionPageMessage;

	public static String ValidateActionMessage;

	/**
	 * Palette group title, then a title and description pair for each creatable element kind.
	 */
	public static String Datapath1Group_title;

	public static String Module1CreationTool_title;

	public static String Module1CreationTool_desc;

	public static String SubModule2CreationTool_title;

	public static String SubModule2CreationTool_desc;

	public static String InputPort3CreationTool_title;

	public static String InputPort3CreationTool_desc;

	public static String OutputPort4CreationTool_title;

	public static String OutputPort4CreationTool_desc;

	public static String CallerModule5CreationTool_title;

	public static String CallerModule5CreationTool_desc;

	public static String ModuleModuleCompartmentEditPart_title;

	public static String CommandName_OpenDiagram;

	public static String NavigatorActionProvider_OpenDiagramActionName;

	/**
	 * Error texts reported by the label parsers when a value or string cannot be converted.
	 */
	public static String AbstractParser_UnexpectedValueTypeMessage;

	public static String AbstractParser_WrongStringConversionMessage;

	public static String AbstractParser_UnknownLiteralMessage;

	public static String MessageFormatParser_InvalidInputError;

	public static String DatapathModelingAssistantProviderTitle;

	public static String DatapathModelingAssistantProviderMessage;

	static {
		// Runs once at class load: NLS finds messages.properties and its locale-suffixed variants
		// through this class's loader and assigns each value to the field of the same name.
		NLS.initializeMessages("messages", Messages.class);
	}
}
