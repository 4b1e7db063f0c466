package com.sensetime.stmobile.model;

/**
 * Stand-in for the SenseTime SDK's detection result (faces and hands), with its rotate and mirror
 * helpers, which move the face points and boxes.
 */
public class STHumanAction {
    public int faceCount;
    public STMobileFaceInfo[] faces;
    public int handCount;
    public STMobileHandInfo[] hands;

    /**
     * Rotates the face points by rotate quarter turns (clockwise) inside a width x height image.
     */
    public static STHumanAction humanActionRotate(int width, int height, int rotate, boolean resize, STHumanAction action) {
        STHumanAction result = copy(action);
        for (int i = 0; i < result.faceCount && result.faces != null; i++) {
            STMobile106 face = result.faces[i].face106;
            if (face == null || face.points == null) {
                continue;
            }
            STPoint[] points = new STPoint[face.points.length];
            for (int j = 0; j < points.length; j++) {
                points[j] = rotate(face.points[j], width, height, rotate);
            }
            STPoint a = rotate(new STPoint(face.rect.left, face.rect.top), width, height, rotate);
            STPoint b = rotate(new STPoint(face.rect.right, face.rect.bottom), width, height, rotate);
            STMobileFaceInfo info = new STMobileFaceInfo();
            info.setFace(new STMobile106(new STRect((int) Math.min(a.x, b.x), (int) Math.min(a.y, b.y),
                    (int) Math.max(a.x, b.x), (int) Math.max(a.y, b.y)), face.score, points,
                    face.yaw, face.pitch, face.roll, face.eyeDist, face.id));
            result.faces[i] = info;
        }
        return result;
    }

    /**
     * Mirrors the face points across the vertical centre line of an image of the given width.
     */
    public static STHumanAction humanActionMirror(int width, STHumanAction action) {
        STHumanAction result = copy(action);
        for (int i = 0; i < result.faceCount && result.faces != null; i++) {
            STMobile106 face = result.faces[i].face106;
            if (face == null || face.points == null) {
                continue;
            }
            STPoint[] points = new STPoint[face.points.length];
            for (int j = 0; j < points.length; j++) {
                points[j] = new STPoint(width - face.points[j].x, face.points[j].y);
            }
            STMobileFaceInfo info = new STMobileFaceInfo();
            info.setFace(new STMobile106(new STRect(width - face.rect.right, face.rect.top, width - face.rect.left,
                    face.rect.bottom), face.score, points, -face.yaw, face.pitch, -face.roll, face.eyeDist, face.id));
            result.faces[i] = info;
        }
        return result;
    }

    private static STPoint rotate(STPoint p, int width, int height, int rotate) {
        switch (((rotate % 4) + 4) % 4) {
            case 1:
                return new STPoint(height - p.y, p.x);
            case 2:
                return new STPoint(width - p.x, height - p.y);
            case 3:
                return new STPoint(p.y, width - p.x);
            default:
                return new STPoint(p.x, p.y);
        }
    }

    private static STHumanAction copy(STHumanAction action) {
        STHumanAction result = new STHumanAction();
        if (action == null) {
            return result;
        }
        result.faceCount = action.faceCount;
        result.faces = action.faces == null ? null : action.faces.clone();
        result.handCount = action.handCount;
        // Hands are shared with the input and are never rotated or mirrored here, unlike the
        // SenseTime SDK, which transforms hand results along with the faces.
        result.hands = action.hands;
        return result;
    }
}
