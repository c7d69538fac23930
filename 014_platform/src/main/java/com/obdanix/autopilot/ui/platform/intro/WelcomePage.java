/*
 * Builds an intro page with a banner image above a body of clickable icon tiles and, when the
 * recent-project list is not empty, a second column filled by OpenRecentProjectsAction.
 * createPartControl sizes the tiles first, because the tiles, their highlight and the left
 * column's content size all come from the shared static ICON_SIZE. Each tile is an empty composite
 * whose paint listener centres an image above its caption. Mouse enter and press paint a gradient
 * straight onto the tile, exit triggers a normal repaint, and release paints the gradient and then
 * runs the tile's IClickAble handler. The remaining intro-part methods do nothing or return null.
 */
package com.obdanix.autopilot.ui.platform.intro;

import com.obdanix.autopilot.ui.common.utils.AutoPilotImages;
import com.obdanix.autopilot.ui.models.recentprojects.RecentProject;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotNewProjectAction;
import com.obdanix.autopilot.ui.platform.actions.BrowseExampleAction;
import com.obdanix.autopilot.ui.platform.actions.OpenRecentProjectsAction;
import com.obdanix.autopilot.ui.platform.actions.OpenReleaseNotesAction;
import com.obdanix.autopilot.ui.platform.actions.OpenTutorialsAction;
import com.obdanix.autopilot.ui.platform.actions.OpenUserGuideAction;
import com.obdanix.autopilot.ui.platform.repository.RecentProjectRepository;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.intro.IIntroPart;
import org.eclipse.ui.intro.IIntroSite;

public class WelcomePage implements IIntroPart {

	/**
	 * Besides being a tile caption, this text is what calculateIconSize measures to decide whether
	 * tiles must be wider.
	 */
	private static final String ICON_TEXT_OPEN_EXAMPLE_PROJECT = "Open Example Project"; //$NON-NLS-1$
	private static final String VIVADO_HLS_WELCOME_PAGE = "Vivado HLS Welcome Page"; //$NON-NLS-1$
	/**
	 * Only keeps the paint listener of the last tile built, because each createIcon call
	 * overwrites it.
	 */
	private PaintListener listener;
	/**
	 * Taken from the parent in createPartControl and applied to the scrolled area, labels and
	 * tiles so they blend with the parent.
	 */
	private Color backgroundColor;
	private static int INITIAL_ICON_SIZE = 155;
	/**
	 * Tile width and height in pixels; it is static, so all instances share it, and each
	 * createPartControl recomputes it from INITIAL_ICON_SIZE.
	 */
	private static int ICON_SIZE = INITIAL_ICON_SIZE;
	/**
	 * Vertical gap in pixels between a tile's image and its caption.
	 */
	private static int Y_DISTANCE_BETWEEN_ICON_AND_TEXT = 5;

	public Image getTitleImage() {
		return AutoPilotImages.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.AutoPilotIDE16.gif"); //$NON-NLS-1$
	}

	public String getTitle() {
		return VIVADO_HLS_WELCOME_PAGE;
	}

	@Override
	public void createPartControl(Composite parent) {
		// One column, so the banner row sits above the body row.
		parent.setLayout(new GridLayout(1, false));
		backgroundColor = parent.getBackground();

		// Must run before the banner and body are built, since createIcon, createLeftColumn and
		// the painting code all read ICON_SIZE.
		calculateIconSize(parent);

		createBanner(parent);
		createBody(parent);
	}

	// Widens the icons so the longest icon label fits
	private void calculateIconSize(Composite parent) {
		Display display = parent.getDisplay();
		GC gc = new GC(display);
		int textLength = gc.textExtent(ICON_TEXT_OPEN_EXAMPLE_PROJECT).x;
		// Reset first because the static value survives from any earlier page, so the result
		// depends only on this measurement.
		ICON_SIZE = INITIAL_ICON_SIZE;
		if (textLength > ICON_SIZE) {
			// This makes the size the text width plus 10; for a 170-pixel caption, 155 + (170 -
			// 155) + 10 = 180.
			ICON_SIZE += (textLength - ICON_SIZE) + 10;
		}
		// A GC made on the display holds a native resource, so it is released once the measurement
		// is taken.
		gc.dispose();
	}

	private void createBody(Composite parent) {
		Composite composite_body = new Composite(parent, SWT.NONE);
		composite_body.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		// With no recent projects, the body has a single column; otherwise it has two equal-width
		// columns, with the quick-start column on the left.
		if (this.recentProjectNumber() == 0) {
			composite_body.setLayout(new GridLayout(1, true));
			createLeftColumn(composite_body);
		} else {
			composite_body.setLayout(new GridLayout(2, true));
			createLeftColumn(composite_body);
			createRightCloumn(composite_body);
		}
	}

	private int recentProjectNumber() {
		RecentProjectRepository repo = RecentProjectRepository.getInstance();
		List<RecentProject> rps = repo.getRecentProjects();
		int recentProjectsSize = rps.size();
		return recentProjectsSize;
	}

	private void createRightCloumn(Composite composite_body) {
		Composite composite_rightColumn = new Composite(composite_body, SWT.NONE);
		composite_rightColumn.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		composite_rightColumn.setSize(91, 32);
		composite_rightColumn.setLayout(new GridLayout(1, false));
		
		createLabel(composite_rightColumn, "Recent Projects"); //$NON-NLS-1$

		Label seperator_recentProjects = new Label(composite_rightColumn, SWT.SEPARATOR | SWT.HORIZONTAL);
		seperator_recentProjects.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		seperator_recentProjects.setBounds(0, 0, 64, 2);
		
		Composite composite_1 = new Composite(composite_rightColumn, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		composite_1.setLayout(new FillLayout(SWT.HORIZONTAL));

		OpenRecentProjectsAction action = new OpenRecentProjectsAction();
		// The action puts its own controls into composite_1; the same action class also backs the
		// Open Project tile through clicked().
		action.execute(composite_1);
	}

	private void createLeftColumn(Composite composite_body) {
		Composite composite_leftColumn = new Composite(composite_body, SWT.NONE);
		composite_leftColumn.setLayout(new FillLayout(SWT.VERTICAL));
		composite_leftColumn.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true, 1, 1));
		
		ScrolledComposite scrolledComposite = new ScrolledComposite(composite_leftColumn, SWT.V_SCROLL | SWT.H_SCROLL);

		Composite composite = new Composite(scrolledComposite, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		scrolledComposite.setContent(composite);
		// Fixed content size for the scroller, about three tiles wide and a little over two tall;
		// at ICON_SIZE 155 this is 465 + 31 = 496 by 310 + 103 = 413 pixels.
		composite.setSize(ICON_SIZE * 3 + ICON_SIZE / 5, ICON_SIZE * 2+ (int)(ICON_SIZE/1.5));
		scrolledComposite.setBackground(backgroundColor);
		composite.setBackground(backgroundColor);

		createLabel(composite,"Quick Start"); //$NON-NLS-1$
		createSeperator(composite);
		createQuickStartIcons(composite);
		
		createLabel(composite,"Documentation"); //$NON-NLS-1$
		createSeperator(composite);
		createDocumentationIcons(composite);
	}

	private void createDocumentationIcons(Composite composite_leftColumn) {
		Composite composite_documentation = new Composite(composite_leftColumn, SWT.NONE);
		// Three equal columns, so the three documentation tiles sit in one row.
		composite_documentation.setLayout(new GridLayout(3, true));
		composite_documentation.setBackground(backgroundColor);

		createIcon(composite_documentation, "Tutorials", //$NON-NLS-1$
				AutoPilotImages.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.tutorial.png"), //$NON-NLS-1$
				new OpenTutorialsAction());

		createIcon(composite_documentation, "User Guide", //$NON-NLS-1$
				AutoPilotImages.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.user_guide.png"), //$NON-NLS-1$
				new OpenUserGuideAction());

		createIcon(composite_documentation, "Release Notes Guide", //$NON-NLS-1$
				AutoPilotImages.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.release_note.png"), //$NON-NLS-1$
				new OpenReleaseNotesAction());
	}

	private void createQuickStartIcons(Composite composite_leftColumn) {
		Composite composite_quickStart = new Composite(composite_leftColumn, SWT.NONE);
		// Neither aligned to fill nor grabbing space, so the quick-start grid keeps its natural
		// size at the top left.
		composite_quickStart.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		composite_quickStart.setLayout(new GridLayout(3, true));
		composite_quickStart.setBackground(backgroundColor);

		createIcon(composite_quickStart, "Create New Project", //$NON-NLS-1$
				AutoPilotImages.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.new_proj.png"), //$NON-NLS-1$
				new AutoPilotNewProjectAction());

		createIcon(composite_quickStart, "Open Project", //$NON-NLS-1$
				AutoPilotImages.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.open_recent_proj.png"), //$NON-NLS-1$
				new OpenRecentProjectsAction());

		createIcon(composite_quickStart, ICON_TEXT_OPEN_EXAMPLE_PROJECT,
				AutoPilotImages.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.open_example_proj.png"), //$NON-NLS-1$
				new BrowseExampleAction());
	}

	private void createSeperator(Composite composite_leftColumn) {
		Label seperator_quickStart = new Label(composite_leftColumn, SWT.SEPARATOR | SWT.HORIZONTAL);
		seperator_quickStart.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
	}

	private void createLabel(Composite composite_leftColumn, String name) {
		Label quickStart = new Label(composite_leftColumn, SWT.NONE);
		quickStart.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, false, 1, 1));
		quickStart.setText(name);
		quickStart.setBackground(backgroundColor);

		// Only the first FontData entry is changed and used.
		FontData[] fD = quickStart.getFont().getFontData();
		if (fD[0] == null) {
			return;
		}
		fD[0].setHeight(11);
		fD[0].setStyle(SWT.BOLD);
		// Each label gets its own new 11-point bold Font built from the label's current font.
		quickStart.setFont(new Font(quickStart.getDisplay(), fD[0]));
	}

	private void createBanner(Composite parent) {
		Composite composite_banner = new Composite(parent, SWT.NONE);
		composite_banner.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		composite_banner.setLayout(new FillLayout(SWT.HORIZONTAL));

		Label banner_image = new Label(composite_banner, SWT.NONE);
		banner_image.setImage(AutoPilotImages.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.header_new.png")); //$NON-NLS-1$
	}

	private void createIcon(Composite parent, final String name, final Image image, final IClickAble clickHandler) {
		final Composite composite = new Composite(parent, SWT.NONE);
		composite.setBackground(backgroundColor);
		GridLayout layout = new GridLayout(1, false);
		composite.setLayout(layout);
		GridData gd_composite = new GridData(SWT.LEFT, SWT.CENTER, true, true, 1, 1);
		// The tile has no child controls that could size it, so these minimums are what keep it at
		// least ICON_SIZE square in the grid.
		gd_composite.minimumWidth = ICON_SIZE;
		gd_composite.minimumHeight = ICON_SIZE;
		composite.setLayoutData(gd_composite);

		// Each paint redraws the plain image and caption; this is also how mouseExit's redraw
		// clears the gradient.
		listener = new PaintListener() {
			public void paintControl(PaintEvent e) {
				GC gc = e.gc;
				drawIconAndText(name, image, gc);
			}
		};
		composite.addPaintListener(listener);

		composite.addMouseTrackListener(new MouseTrackAdapter() {

			@Override
			public void mouseEnter(MouseEvent e) {
				// Hover highlight, in light orange shades.
				fillGradientRectangle(name, image, composite, e,
						new RGB(255, 208, 146), new RGB(255, 243, 203));
			}

			@Override
			public void mouseExit(MouseEvent e) {
				composite.redraw();
			}

		});

		composite.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				// The gradient is drawn before the handler runs, so the tile shows the hover look
				// again once the button is released.
				fillGradientRectangle(name, image, composite, e,
						new RGB(255, 208, 146), new RGB(255, 243, 203));
				clickHandler.clicked();
			}

			@Override
			public void mouseDown(MouseEvent e) {
				// Pressed look, in darker orange shades than the hover.
				fillGradientRectangle(name, image, composite, e,
						new RGB(254, 209, 140), new RGB(254, 145, 78));
			}
		});
	}

	private void fillGradientRectangle(String name, Image image,
			Composite composite, MouseEvent e, RGB startColor, RGB endColor) {
		Display display = e.display;
		// This draws onto the control outside a paint event, so the highlight lasts only until the
		// control's next repaint.
		GC gc = new GC(composite);
		Color start = new Color(display, startColor);
		Color end = new Color(display, endColor);
		Color black = new Color(display, 0, 0, 0);
		Color border = new Color(display, 160, 160, 160);
		gc.setBackground(start);
		gc.setForeground(end);
		// With vertical set, SWT sweeps from the foreground (endColor) at the top to the
		// background (startColor) at the bottom across the tile square.
		gc.fillGradientRectangle(0, 0, ICON_SIZE, ICON_SIZE, true);
		gc.setForeground(black);
		// The caption is drawn in black on top of the gradient.
		drawIconAndText(name, image, gc);
		gc.setForeground(border);
		// The one-pixel border is drawn one pixel short on each side, so its right and bottom
		// edges stay inside the ICON_SIZE square.
		gc.drawRectangle(0, 0, ICON_SIZE - 1, ICON_SIZE - 1);
		// The GC and the four Colors are made anew on every call, so all of them are released
		// here.
		gc.dispose();
		start.dispose();
		end.dispose();
		black.dispose();
		border.dispose();
	}

	private void drawIconAndText(String name, Image image, GC gc) {

		Point textSize = gc.textExtent(name);
		int imageX = (ICON_SIZE - image.getImageData().width) / 2;
		// The image and caption are centred as one block. With ICON_SIZE 155, a 64-pixel image,
		// 15-pixel text and a 5-pixel gap, the block is 84 tall, so imageY = (155 - 84) / 2 = 35
		// and text_Y = 35 + 64 + 5 = 104.
		int imageY = (ICON_SIZE - (image.getImageData().height + textSize.y + Y_DISTANCE_BETWEEN_ICON_AND_TEXT)) / 2;
		gc.drawImage(image, imageX, imageY);
		// The caption is centred on its own width; a caption wider than the tile gives a negative
		// x and is clipped on both sides.
		int text_X = (ICON_SIZE - textSize.x) / 2;
		int text_Y = imageY + image.getImageData().height + Y_DISTANCE_BETWEEN_ICON_AND_TEXT;
		// Drawn with a transparent background, so the gradient or the tile colour shows behind the
		// letters.
		gc.drawString(name, text_X, text_Y, true);
	}

	public void dispose() {
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	public IIntroSite getIntroSite() {
		return null;
	}

	public void init(IIntroSite site, IMemento memento) throws PartInitException {
	}

	public void standbyStateChanged(boolean standby) {

	}

	@Override
	public void saveState(IMemento memento) {
	}

	@Override
	public void addPropertyListener(IPropertyListener listener) {
	}

	public void removePropertyListener(IPropertyListener listener) {
	}

	public void setFocus() {
	}
}
