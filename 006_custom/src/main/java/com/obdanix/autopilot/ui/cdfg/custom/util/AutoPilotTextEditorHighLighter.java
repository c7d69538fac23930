/*
 * Highlights chosen lines of a text viewer. The highlighter registers as a line background
 * listener on the viewer's StyledText, and callers add 1-based line numbers to it. Callers then
 * call drawHighlightLines so the widget repaints, which makes it ask lineGetBackground for each
 * line's colour. revealLine scrolls to a line, and dispose detaches the listener.
 */
package com.obdanix.autopilot.ui.cdfg.custom.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.source.projection.ProjectionViewer;
import org.eclipse.swt.custom.LineBackgroundEvent;
import org.eclipse.swt.custom.LineBackgroundListener;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;

public class AutoPilotTextEditorHighLighter implements LineBackgroundListener {
	/**
	 * Raw list of Integer 1-based line numbers, kept free of duplicates by addLine.
	 */
	private List highLightLines = new ArrayList();
	private ITextViewer textViewer = null;
	private StyledText textWidget = null;
	private Color hightlightColor;
	
	public AutoPilotTextEditorHighLighter(ITextViewer textviewer) {
		textViewer = textviewer;
		textWidget = textviewer.getTextWidget();
		textWidget.addLineBackgroundListener(this);
		
		// Fixed orange highlight colour, created with a null device.
		hightlightColor = new Color(null, 243, 193, 130);
	}
	
	public void dispose() {
		textWidget.removeLineBackgroundListener(this);
	}
	
	/**
	 * Sets each painted line's background: the widget's own background by default, or the
	 * highlight colour when the line's 1-based number is in the list.
	 */
	public void lineGetBackground(LineBackgroundEvent event) {
		if(textWidget == null) return;
		event.lineBackground=textWidget.getBackground();
		try {
			// getLineOfOffset counts from 0, so 1 is added to compare with the stored 1-based
			// numbers; an offset on the first line gives 0 and is checked against 1.
			int lineno = textViewer.getDocument().getLineOfOffset(event.lineOffset) + 1;
			for(int i=0; i< highLightLines.size(); i++){
				Integer line = (Integer)highLightLines.get(i);
				if(lineno == line.intValue()) {
					event.lineBackground= hightlightColor;
					break;
				}
			}
		} catch (BadLocationException e) {
				e.printStackTrace();
		}
	}
	
	/**
	 * Adds an inclusive range, so 3 to 5 adds 3, 4 and 5; a reversed range, or any bound of zero
	 * or less, adds nothing.
	 */
	public void  highLightLines(int startline, int endline) {
		if(startline > endline) return;
		if(startline > 0 && endline > 0) {
			for(int i=startline; i<= endline; i++) {
				addLine(i);
			}
		}
	}
		public void  highLightLine(int line) {
			addLine(line);
		}
	
	public void removeHighLight() {
		highLightLines.clear();
	}
	
	/**
	 * Must be called after lines are added, because the listener only runs when the widget
	 * repaints.
	 */
	public void drawHighlightLines() {
		//redraw hte text
		if(textWidget == null)	return;
		Point upperLeft = textWidget.getLocationAtOffset(0);// 获取括住点（被操作的空间）的左上角
		int width = textWidget.getClientArea().width + textWidget.getHorizontalPixel();//x轴方向上的像素个数=文本可见部分的宽度+x轴方向上文本左端被隐藏部分的宽度
		int height = textWidget.getClientArea().height + textWidget.getTopPixel();//y轴方向上的像素个数=文本可见部分的高度+y轴方向上文本顶端被隐藏部分的高度
		if(textViewer instanceof ProjectionViewer) {
			((ProjectionViewer)textViewer).doOperation(20);
		}
		
		//如果该控件被覆盖或被遮挡，那么重绘的区域将作为新的控件暴露事件添加到事件队列
		textWidget.redraw(0,upperLeft.y,width,height,false);//重绘指定矩形中的内容
	}
	
	private void addLine(int line){
		// Duplicates are dropped, so each line is stored once.
		if(!highLightLines.contains(new Integer(line))){
			highLightLines.add(line);
		}
	}
	
	/**
	 * Scrolls the viewer to a 1-based line, using the editor's document to find the line's start
	 * offset; a line out of range is ignored.
	 */
	public void revealLine(int lineNumber, ITextEditor editor){
		IDocumentProvider provider = editor.getDocumentProvider();
		IDocument doc = provider.getDocument(editor.getEditorInput());		
		try {
			int start = doc.getLineOffset(lineNumber-1);
			textViewer.revealRange(start, 0);
		} catch (BadLocationException e) {
		}
	}
}
