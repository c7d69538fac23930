/*
 * Wraps a list of board models. The list is null until setBoardList is called, and the getter
 * returns it unchanged in both branches.
 */
package com.obdanix.autopilot.ui.platform.library;

import java.util.ArrayList;

public class XilinxBoards {

	private ArrayList<XilinxBoardModel> boardList;

	public ArrayList<XilinxBoardModel> getBoardList() {
		if (boardList != null) {
			return boardList;
		} else {
			return boardList;
		}
	}

	public void setBoardList(ArrayList<XilinxBoardModel> boardList) {
		this.boardList = boardList;
	}
	
	
}
