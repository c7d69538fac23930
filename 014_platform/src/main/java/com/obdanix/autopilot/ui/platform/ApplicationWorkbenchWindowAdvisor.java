/*
 * Configures the main workbench window before it opens and after it opens, and decides whether the
 * window may close. Before opening, it sets the window size, the bars and the title. After
 * opening, it does four things: it wires two source providers of the window's
 * ISourceProviderService as perspective and selection listeners, it replaces the perspective
 * switcher icons by reading internal workbench fields through reflection, it stores the window in
 * a shared utility, and it opens or closes the intro page. On close it first asks about a running
 * process, then closes the editors, then closes the project, and only then lets the default
 * behaviour run.
 */
package com.obdanix.autopilot.ui.platform;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCDTUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformProjectUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.SideValue;
import org.eclipse.e4.ui.model.application.ui.basic.MTrimBar;
import org.eclipse.e4.ui.model.application.ui.basic.MTrimElement;
import org.eclipse.e4.ui.model.application.ui.basic.MTrimmedWindow;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.eclipse.ui.services.ISourceProviderService;

public class ApplicationWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor {

	public ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		super(configurer);
	}

	public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
		return new ApplicationActionBarAdvisor(configurer);
	}
	
    public void preWindowOpen() {
        IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
        // The initial size is 1200 by 750 pixels, and the title comes from the shared product
        // name.
        configurer.setInitialSize(new Point(1200, 750));
        configurer.setShowCoolBar(true);
        configurer.setShowStatusLine(true);
        configurer.setShowProgressIndicator(true);
        configurer.setShowPerspectiveBar(true);
        configurer.setTitle(ObdaNixVersionControlUtil.productName);
    }
    
    public void postWindowOpen(){
    	// Nothing below runs unless the workbench and an active window both exist, because each
    	// step reads the active window.
    	if(!this.isValidWorkbench()) return;
    	this.addPerspectiveListener();
    	// Icon replacement walks internal fields and can fail with a null or cast exception;
    	// catching it here keeps the handler registration and intro page handling below running.
    	try {
    		this.addIcon2PerspectiveBar();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	this.registCommandHandler();
    	
    	AutoPilotPlatformUtil.setWorkbenchWindow(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
    	
    	// The flag is used once: it is cleared before the intro closes, so a window opened later
    	// shows the intro page again.
    	if(Activator.isCloseIntroPageAfterOpenProjectFromCommandLine()){
    		Activator.setCloseIntroPageAfterOpenProjectFromCommandLine(false);
    		AutoPilotPlatformUtil.closeIntroPage();
    	}else{
    		AutoPilotPlatformUtil.openIntroPage();
    	}
    }
    
    /**
     * Reads a field declared directly on the target's runtime class, since getDeclaredField does
     * not search superclasses, and bypasses access checks. Any reflection failure is printed and
     * yields null.
     */
    private Object getField(Object target, String filedName){
    	Class<? extends Object> clazz = target.getClass();
    	Field field;
		try {
			field = clazz.getDeclaredField(filedName);
			field.setAccessible(true);
			return field.get(target);
		} catch (NoSuchFieldException | SecurityException
				| IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		};

		return null;
    }
    
    /**
     * Follows the model path from the application window to its top trim bar, then to the element
     * with id PerspectiveSwitcher. A null at any step surfaces as an exception that postWindowOpen
     * catches.
     */
    private void addIcon2PerspectiveBar(){   	
    	MWindow window = this.getWindowModel();
    	MTrimBar topBar = this.getToolbar(window);
    	MTrimElement perspectiveSwitcher = this.getPerspectiveBar(topBar);
    	this.addIcon(perspectiveSwitcher);
    }
    
    
    private void addIcon(MTrimElement perspectiveSwitcher){
    	// The switcher's toolbar is only reachable through internal fields
    	Object switcher = this.getField(perspectiveSwitcher, "object");
    	
    	// The "object" field holds the rendered switcher, and its "psTB" field holds the SWT
    	// toolbar whose items stand for the perspectives.
    	ToolBar psTB = (ToolBar) this.getField(switcher, "psTB");
    	
    	ToolItem[] psTBItems = psTB.getItems();
    	Map<String, Image> imageMap = new HashMap<>();
    	imageMap.put("com.obdanix.autopilot.ui.platform.perspective", AutoPilotPlatFormImages.getImage("obdanix_synthesis_perspective_image"));
    	imageMap.put("com.obdanix.autopilot.ui.platform.DesignViewerPerspective", AutoPilotPlatFormImages.getImage("analysis_perspective_image"));
    	imageMap.put("org.eclipse.debug.ui.DebugPerspective", AutoPilotPlatFormImages.getImage("debug_project_image"));
    	
    	// Each item's data is compared with the perspective ids; an item with no data or with an
    	// id not in the map keeps its current image.
    	for(ToolItem item : psTBItems){
    		Object data = item.getData();
    		if (data == null)
    			continue;
    		Image image = imageMap.get(data);
    		if(image == null)
    			continue;
    		item.setImage(image);
    	}
    	
    	// Packing the toolbar and its parent recomputes their sizes for the new images, and the
    	// deferred layout lets the shell reposition them.
    	psTB.pack();
    	psTB.getParent().pack();
    	psTB.getShell().layout(new Control[]{psTB}, SWT.DEFER);
    }
    
    private MTrimElement getPerspectiveBar(MTrimBar topBar){
    	List<MTrimElement> elements = topBar.getChildren();
    	MTrimElement perspectiveSwitcher = null;
    	// Returns the first element whose id equals PerspectiveSwitcher, or null if the top bar
    	// has none.
    	for(MTrimElement element : elements){

    		if(element.getElementId().equals("PerspectiveSwitcher")){
    			perspectiveSwitcher = element;
    			break;
    		}
    	}
    	return perspectiveSwitcher;
    }
    
    private MTrimBar getToolbar(MWindow window){
    	// The cast assumes the window model is a trimmed window. The first bar on the TOP side is
    	// returned, or null if there is none.
    	MTrimmedWindow trimmedWindow = (MTrimmedWindow)window;
    	List<MTrimBar> trimbars = trimmedWindow.getTrimBars();
    	MTrimBar topBar = null;
    	for(MTrimBar bar : trimbars){
    		if(bar.getSide() == SideValue.TOP){
    			topBar = bar;
    			break;
    		}
    	}
    	
    	return topBar;
    }
    
    private MWindow getWindowModel(){
    	IWorkbench workbench = PlatformUI.getWorkbench();
    	// The "application" field is read from the workbench implementation object, and only the
    	// first child window of the application model is used.
    	Object object = this.getField(workbench, "application");
    	MApplication application = (MApplication)object;
    	List<MWindow> children = application.getChildren();
    	// If the application has no windows, get(0) throws.
    	MWindow window = children.get(0);
    	return window;
    }
    
    private void registCommandHandler(){
    	IWorkbench workbench = PlatformUI.getWorkbench();
    	IWorkbenchWindow win = workbench.getActiveWorkbenchWindow();
    	ISourceProviderService service =win.getService(ISourceProviderService.class);
    	// The "projectStatus" provider must also implement ISelectionListener. It is primed with
    	// an empty selection before it is registered, so its state is set even before the user
    	// selects anything.
    	ISelectionListener commandService = (ISelectionListener) service.getSourceProvider("projectStatus");
    	commandService.selectionChanged(null, new StructuredSelection());
    	win.getSelectionService().addSelectionListener(commandService);
    }
    
    private boolean isValidWorkbench(){
    	IWorkbench workbench = PlatformUI.getWorkbench();
    	if(workbench == null) return false;
    	IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
    	if(window == null) return false;
    	return true;
    }
    
    private void addPerspectiveListener(){
    	IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    	ISourceProviderService service = window.getService(ISourceProviderService.class);
    	// The "hls.pespectiveSwitchService" provider must implement IPerspectiveListener for this
    	// cast to succeed.
    	IPerspectiveListener commandService = (IPerspectiveListener) service.getSourceProvider("hls.pespectiveSwitchService");
    	window.addPerspectiveListener(commandService);
    	
    	IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    	// Without an active page the method returns here, so neither the save-as part listener nor
    	// the preference-page hiding is applied.
    	if(page == null)
    		return;
    	
    	if(Activator.getDefault().getSaveAsListener() != null)
    		page.addPartListener(Activator.getDefault().getSaveAsListener());
    	
    	AutoPilotCDTUtil.hideUnWantedPerferencePages();   	
    }

    @Override
    public IStatus saveState(IMemento memento) {
    	// Saves this window's active page's perspective, if there is one, before the memento is written.
    	IWorkbenchPage page = this.getWindowConfigurer().getWindow().getActivePage();
    	if(page != null)
    		page.savePerspective();
    	return super.saveState(memento);
    }
    
    @Override
    public boolean preWindowShellClose() {
    	// With no active page there is nothing to close, so the default decision is used directly.
    	IWorkbenchPage page = this.getWindowConfigurer().getWindow().getActivePage();
    	if(page == null){
    		return super.preWindowShellClose();
    	}
    	boolean cancel = false;
    	
    	Process runningProcess = Activator.getDefault().getRunningProcess();
    	// A running process must be dealt with first: declining keeps the window open, and
    	// accepting kills the process before any editor closes.
    	if(runningProcess != null){
    		boolean confirm = MessageDialog.openConfirm((page.getWorkbenchWindow().getShell()), "Warning", "The process is running now, kill it and continue ?");
    		if(confirm == false){
    			return false;
    		}else
    			Activator.getDefault().killRunningProcess();
    	}
    	
    	// closeAllEditors(true) prompts the user to save dirty editors and returns false if the
    	// user cancels, which keeps the window open.
    	cancel = !page.closeAllEditors(true);
    	if(cancel)
    		return false;
    	
    	// The project is closed only after every editor has closed successfully.
    	IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
    	if(project != null){
    		AutoPilotPlatformProjectUtil.closeProject(project);
    	}

    	return super.preWindowShellClose();
    }
}
