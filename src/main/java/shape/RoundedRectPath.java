/*
 * Builds an Android Path for a rectangle whose four corners come from a Material
 * ShapeAppearanceModel. The first loop asks each corner treatment for its curve in a local frame.
 * It then computes a transform that rotates and moves that curve to its corner, and a second
 * transform for the edge that follows it. The second loop walks the corners clockwise, appending
 * each mapped curve and then a straight edge to the next corner, and reports both pieces to an
 * optional listener. An edge whose line overlaps a corner curve is drawn into a separate path and
 * unioned in at the end.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;
import com.google.android.material.shape.ShapePath;

public final class RoundedRectPath {

    /**
     * Always true, since the constructor sets it and the field is final.
     */
    public final boolean interiorClipEnabled;

    // Per-corner transforms and paths
    public final Matrix[] cornerTransforms;
    /**
     * Frame for each edge: its origin is the mapped end of the preceding corner, rotated by the
     * same angle as that corner.
     */
    public final Matrix[] edgeTransforms;
    public final ShapePath[] cornerPaths;

    // Buffer for getting the position
    public final PointF tempPoint;

    public final Path edgePath;
    public final Path rectPath;
    public final ShapePath edgeShape;
    public final float[] pointBuffer;
    public final float[] pointBuffer2;

    public final Path cornerClipPath;
    public final Path tempPath;

    /**
     * Buffers are allocated once and reused by every buildPath call, so calls on one instance must
     * not overlap.
     */
    public RoundedRectPath() {
        cornerPaths = new ShapePath[4];
        cornerTransforms = new Matrix[4];
        edgeTransforms = new Matrix[4];
        tempPoint = new PointF();
        edgePath = new Path();
        rectPath = new Path();
        edgeShape = new ShapePath();
        pointBuffer = new float[2];
        pointBuffer2 = new float[2];
        cornerClipPath = new Path();
        tempPath = new Path();
        interiorClipEnabled = true;

        for (int i = 0; i < 4; ++i) {
            cornerPaths[i] = new ShapePath();
            cornerTransforms[i] = new Matrix();
            edgeTransforms[i] = new Matrix();
        }
    }

    public final void buildPath(ShapeAppearanceModel shapeAppearance, float interpolation, RectF bounds, ShapeAppearancePathProvider.PathListener sink, Path path) {

        // The caller's path and the work paths are cleared first; rewind keeps their storage for
        // reuse.
        path.rewind();
        edgePath.rewind();
        rectPath.rewind();
        // Clockwise rectangle of the bounds, used as the subtrahend when clipping an overlapping
        // edge.
        rectPath.addRect(bounds, Path.Direction.CW);

        CornerSize edge;
        CornerTreatment corner;

        Matrix cornerTransform, edgeTransform;
        ShapePath cornerPath;

        // Compute each corner path and the transforms of corners and edges
        for (int i = 0; i < 4; ++i) {

            // Index order runs clockwise from top right: 0 top right, 1 bottom right, 2 bottom
            // left, 3 top left.
            if (i == 1) {
                edge = shapeAppearance.getBottomRightCornerSize();
            } else if (i == 2) {
                edge = shapeAppearance.getBottomLeftCornerSize();
            } else if (i == 3) {
                edge = shapeAppearance.getTopLeftCornerSize();
            } else {
                edge = shapeAppearance.getTopRightCornerSize();
            }

            if (i == 1) {
                corner = shapeAppearance.getBottomRightCorner();
            } else if (i == 2) {
                corner = shapeAppearance.getBottomLeftCorner();
            } else if (i == 3) {
                corner = shapeAppearance.getTopLeftCorner();
            } else {
                corner = shapeAppearance.getTopRightCorner();
            }

            cornerPath = cornerPaths[i];

            // The treatment draws its curve in a local frame, at the corner size resolved against
            // these bounds.
            corner.getCornerPath(interpolation, edge.getCornerSize(bounds), cornerPath);

            // Rotation per corner: i 0 gives 90, 1 gives 180, 2 gives 270 and 3 gives 0 degrees.
            float angle = ((i + 1) % 4) * 90;

            // Transform to corner
            cornerTransform = cornerTransforms[i];   // To reset
            cornerTransform.reset();

            if (i == 1) { // Bottom right
                tempPoint.set(bounds.right, bounds.bottom);
            } else if (i == 2) { // Bottom left
                tempPoint.set(bounds.left, bounds.bottom);
            } else if (i == 3) { // Top left
                tempPoint.set(bounds.left, bounds.top);
            } else { // Top right
                tempPoint.set(bounds.right, bounds.top);
            }

            cornerTransform.setTranslate(tempPoint.x, tempPoint.y);

            // preRotate puts the rotation before the translation, so the local curve is turned
            // first and then moved onto the corner point.
            cornerTransform.preRotate(angle);

            // Get end point of corner curve after transform
            pointBuffer[0] = cornerPaths[i].endX;
            pointBuffer[1] = cornerPaths[i].endY;
            // The mapped curve end becomes the origin of the edge that follows this corner.
            cornerTransforms[i].mapPoints(pointBuffer);

            // Point to the end of corner curve, prior to start of arc
            edgeTransform = edgeTransforms[i];
            edgeTransform.reset();
            edgeTransform.setTranslate(pointBuffer[0], pointBuffer[1]);
            edgeTransform.preRotate(angle);
        }

        // Add corners and edges to the path
        for (int i = 0; i < 4; ++i) {

            cornerPath = cornerPaths[i];

            // Go to start of arc
            pointBuffer[0] = cornerPath.startX;
            pointBuffer[1] = cornerPath.startY;

            cornerTransform = cornerTransforms[i];
            cornerTransform.mapPoints(pointBuffer);

            // Only the first corner starts a new contour; each later corner is joined to the
            // previous edge by a straight line.
            if (i == 0) {
                path.moveTo(pointBuffer[0], pointBuffer[1]);
            } else {
                path.lineTo(pointBuffer[0], pointBuffer[1]);
            }

            cornerPaths[i].applyToPath(cornerTransforms[i], path);
            // The listener gets the corner path and its transform; both fields are reused on the
            // next call.
            if (sink != null) {
                sink.onCornerPathCreated(cornerPaths[i], cornerTransforms[i], i);
            }

            // Get end point of corner curve, start of edge
            int nextIndex = (i + 1) % 4;

            pointBuffer[0] = cornerPaths[i].endX;
            pointBuffer[1] = cornerPaths[i].endY;
            cornerTransforms[i].mapPoints(pointBuffer);

            pointBuffer2[0] = cornerPaths[nextIndex].startX;
            pointBuffer2[1] = cornerPaths[nextIndex].startY;
            cornerTransforms[nextIndex].mapPoints(pointBuffer2);

            // Edge length is the gap between this corner's end and the next corner's start, less
            // 0.001 and never below 0. Points 100 apart give 99.999, and touching points give 0.
            float width = Math.max((float) Math.hypot(pointBuffer[0] - pointBuffer2[0], pointBuffer[1] - pointBuffer2[1]) - 0.001f, 0.0F);

            pointBuffer[0] = cornerPaths[i].endX;
            pointBuffer[1] = cornerPaths[i].endY;

            cornerTransforms[i].mapPoints(pointBuffer);

            // Each edge is rebuilt from the origin of its own frame, so one ShapePath serves all
            // four.
            edgeShape.reset(0.0F, 0.0F, 270.0F, 0.0F);

            // The edge is a straight line of the computed width
            edgeShape.lineTo(width, 0.0F);

            cornerClipPath.reset();
            edgeShape.applyToPath(edgeTransforms[i], cornerClipPath);

            // When the edge line overlaps corner i or the next corner, the edge goes into edgePath
            // instead of the main outline.
            if (interiorClipEnabled && (overlapsCorner(cornerClipPath, i) || overlapsCorner(cornerClipPath, nextIndex))) {
                cornerClipPath.op(cornerClipPath, rectPath, Path.Op.DIFFERENCE);

                // Draw the edge into the separate edge path
                pointBuffer[0] = edgeShape.startX;
                pointBuffer[1] = edgeShape.startY;
                edgeTransforms[i].mapPoints(pointBuffer);

                // moveTo starts a separate contour, so this edge is not joined to earlier segments
                // of edgePath.
                edgePath.moveTo(pointBuffer[0], pointBuffer[1]);
                edgeShape.applyToPath(edgeTransforms[i], edgePath);
            } else {
                // Otherwise the edge continues the main outline from the corner's end.
                edgeShape.applyToPath(edgeTransforms[i], path);
            }

            if (sink != null) {
                // edgeShape is one object reset for every edge, so what the listener receives
                // changes on the next edge.
                sink.onEdgePathCreated(edgeShape, edgeTransforms[i], i);
            }
        }

        // Closing draws the final segment back to the start of corner 0.
        path.close();
        edgePath.close();

        if (!edgePath.isEmpty()) {
            // Merges the separately drawn edges into the result; it runs only when at least one
            // edge was diverted.
            path.op(edgePath, Path.Op.UNION);
        }
    }

    // Intersects the given path with the corner's path (the given path keeps the intersection)
    // and tells whether the result is not empty
    public final boolean overlapsCorner(Path cornerClipPath, int cornerIndex) {

        tempPath.reset();
        // tempPath holds corner cornerIndex mapped into the coordinates of the bounds.
        cornerPaths[cornerIndex].applyToPath(cornerTransforms[cornerIndex], tempPath);

        RectF cornerBounds = new RectF();
        cornerClipPath.computeBounds(cornerBounds, true);
        tempPath.computeBounds(cornerBounds, true);
        cornerClipPath.op(tempPath, Path.Op.INTERSECT);
        cornerClipPath.computeBounds(cornerBounds, true);

        return !cornerBounds.isEmpty() || cornerBounds.width() > 1.0F && cornerBounds.height() > 1.0F;
    }


}
