/*
 * Prints an image across as many printer pages as it needs, after the user picks a printer.
 * printImage opens the print dialog, starts the job and works out the page count, the printable
 * area and the screen-to-printer scale, then queues the page loop on the UI thread. Each page maps
 * one tile of the image through a scaling and translating transform, clips to that tile, draws the
 * whole image and stamps a page number. After the last page it ends the job, disposes the GC, the
 * printer and the passed image, and shows msg in a confirmation dialog.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.Transform;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Printing utility class. It prints any given image.
 * TODO Potential bug: multi pages printing does not process printting cancellation
 *
 */
public class PrintingUtil {

    public static void printImage(Image img, String jobName, String msg) {
        PrintDialog dlg = new PrintDialog(Display.getDefault().getActiveShell());
        PrinterData printerData = dlg.open();
        // A cancelled dialog returns null and nothing is printed; if the job fails to start, the
        // printer is disposed before returning.
        if(printerData==null) return;
        Printer printer = new Printer(printerData);
        if (!printer.startJob(jobName)) {
            printer.dispose();
            return;
        }
        Rectangle bounds = img.getBounds();
        Point size = new Point(bounds.width, bounds.height);
        final GC gc = new GC(printer);

        final Point pageCount = getPageCount(printer, size); //how many pages to print the row list
        final Rectangle printerClientArea = computePrintArea(printer);//the printing area for our printer
        float[] scaleFactor = computeScaleFactor(printer); //the scale factor for our printer
        final float scaleFactorX = scaleFactor[0];
        final float scaleFactorY = scaleFactor[1];

        final Shell shell = Display.getDefault().getActiveShell();
        // The page loop runs later on the UI thread, so printImage returns before printing ends,
        // and the caller must not dispose img, which the loop disposes itself.
        Display.getDefault().asyncExec(new Runnable() {
            @Override
            public void run() {
                //print the diagram page by page
                for (int verticalPageNumber = 0; verticalPageNumber < pageCount.y; verticalPageNumber++) {
                    for (int horizontalPageNumber = 0; horizontalPageNumber < pageCount.x; horizontalPageNumber++) {
                        // Tile in image pixels: the printable size divided by the scale gives the
                        // tile size, and multiplying by the page index gives its origin; a width
                        // of 4800 printer pixels at scale 6 gives 800-pixel tiles, so column 2
                        // starts at x 1600.
                        Rectangle printBounds = new Rectangle((int) (printerClientArea.width / scaleFactorX * horizontalPageNumber),
                                (int) (printerClientArea.height / scaleFactorY * verticalPageNumber),
                                (int) (printerClientArea.width / scaleFactorX),
                                (int) (printerClientArea.height / scaleFactorY));
                        printer.startPage();

                        //set the transform attribute for the gc
                        Transform printerTransform = new Transform(printer);
                        printerTransform.scale(scaleFactorX, scaleFactorY);
                        // Scale and then translate, so image point x lands at (x - tile.x) * scale
                        // and the tile's corner sits at the page origin.
                        printerTransform.translate(-1 * printBounds.x, -1 * printBounds.y);
                        gc.setTransform(printerTransform);
                        //Draw the diagram on the gc
                        Rectangle cliping = new Rectangle(printBounds.x, printBounds.y, printBounds.width, printBounds.height);
                        gc.setClipping(cliping);
                        // The whole image is drawn on every page, and the clip limits the output
                        // to the current tile.
                        gc.drawImage(img, 0, 0);

                        gc.setClipping((Rectangle) null);
                        // Page numbers run row by row, so on a 3 by 2 grid the second tile of the
                        // first row reads 2/6; clipping is cleared first so the label can sit 10
                        // units below the tile.
                        gc.drawString((verticalPageNumber * pageCount.x + horizontalPageNumber + 1)+"/"+pageCount.x*pageCount.y, printBounds.x+printBounds.width-30, printBounds.y+printBounds.height+10);
                        printer.endPage();
                        // A new transform is made for each page and disposed once that page ends.
                        printerTransform.dispose();
                    }
                }
                printer.endJob();
                gc.dispose();
                img.dispose();
                printer.dispose();

                MessageDialog.openConfirm(shell, "OK", msg);
            };
        });
    }

    /**
     * Tiles per axis are the image size divided by the tile size, truncated, plus one; a
     * 1700-pixel-wide image with 800-pixel tiles gives 2 + 1 = 3 columns.
     */
    private static Point getPageCount(Printer printer, Point size) {
        Rectangle gridArea = new Rectangle(0, 0, size.x, size.y);
        Rectangle printArea = computePrintArea(printer);
        float[] scaleFactor = computeScaleFactor(printer);
        float scaleFactorX = scaleFactor[0];
        float scaleFactorY = scaleFactor[1];
        int numOfHorizontalPages = (int) (gridArea.width / (printArea.width / scaleFactorX));
        int numOfVerticalPages = (int) (gridArea.height / (printArea.height / scaleFactorY));
        return new Point(numOfHorizontalPages + 1, numOfVerticalPages + 1);
    }

    /**
     * Ratio of printer DPI to screen DPI on each axis; a 600 dpi printer over a 100 dpi screen
     * gives 6, which turns screen pixels into printer pixels.
     */
    private static float[] computeScaleFactor(Printer printer) {
        Point screenDPI = Display.getDefault().getDPI();
        Point printerDPI = printer.getDPI();
        float scaleFactorX = (float) printerDPI.x / (float) screenDPI.x;
        float scaleFactorY = (float) printerDPI.y / (float) screenDPI.y;
        float[] scale = { scaleFactorX, scaleFactorY };
        return scale;
    }

    /**
     * Insets the area by half an inch per side, measured from the trim, but never past the client
     * area; at 600 dpi with zero trim, that leaves a 300-pixel margin on each side.
     */
    private static Rectangle computePrintArea(Printer printer) {
        Rectangle rect = printer.getClientArea();
        Rectangle trim = printer.computeTrim(0, 0, 0, 0);
        Point dpi = printer.getDPI();
        dpi.x /= 2;
        dpi.y /= 2;
        int left = trim.x + dpi.x;
        if (left < rect.x)
            left = rect.x;
        int right = rect.width + trim.x + trim.width - dpi.x;
        if (right > rect.width)
            right = rect.width;
        int top = trim.y + dpi.y;
        if (top < rect.y)
            top = rect.y;
        int bottom = rect.height + trim.y + trim.height - dpi.y;
        if (bottom > rect.height)
            bottom = rect.height;
        return new Rectangle(left, top, right - left, bottom - top);
    }
}
