/*
 * Supplies the text and icons for the problem tree's one Description column: project nodes show
 * the project name and icon, group nodes show their name with a child count, and entry nodes get
 * an icon chosen by their type.
 */
package com.obdanix.autopilot.librarybuilder.ui.views;

import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class LBProblemTreeViewerLabelProvider implements ITableLabelProvider{

	@Override
	public void addListener(ILabelProviderListener listener) {

	}

	@Override
	public void dispose() {

	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {

	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		if(columnIndex != 0)
			return null;
		// Each model class maps to its own icon; any other element, or an entry whose type is none
		// of the three constants, falls through to the null at the end.
		if(	element instanceof ProblemInfoModel )
			return AutoPilotLibraryUIImage.getImage("problem_view_root_image");
		else if(element instanceof ProblemProjectModel)
			return AutoPilotLibraryUIImage.getImage("library_builder_project_image");
		else if(element instanceof ProblemContentModel){
			ProblemContentModel problemModel = (ProblemContentModel)element;
			if(problemModel.getType() == IProblemModel.TYPE_ERROR)
				return AutoPilotLibraryUIImage.getImage("problem_view_error_image");
			else if(problemModel.getType() == IProblemModel.TYPE_WARNING)
				return AutoPilotLibraryUIImage.getImage("problem_view_warning_image");
			else if(problemModel.getType() == IProblemModel.TYPE_INFO)
				return AutoPilotLibraryUIImage.getImage("outline_configure_info_image");
		}
			
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex){
		if(columnIndex == 0){
			if(element instanceof ProblemProjectModel)
				return ((ProblemProjectModel)element).getName();
			if(element instanceof ProblemInfoModel)	{
				ProblemInfoModel model = (ProblemInfoModel)element;
				int size = model.getChildren().size();
				// The count uses the full child list, so it includes entries that the duplicate
				// filter may hide; e.g. three warnings give "Warnings(3 items)", while zero or one
				// gives "item".
				return 
					size == 0 || size == 1 ?
					model.getName() + "(" + size + " item)" :
					model.getName() + "(" + size + " items)";
			}
			if(element instanceof ProblemContentModel)
				return ((ProblemContentModel)element).getName() + "...";
				
		}
		if(columnIndex == 1){
			if(element instanceof ProblemContentModel){
			}
		}
		if(columnIndex == 2){
			if(element instanceof ProblemContentModel){
			}
		}
		// Columns other than 0, and elements of unknown class, get no text.
		return null;
	}
	
}
