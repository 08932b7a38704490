/*
 * Stand-in for the Rokon engine's MathHelper (com.stickycoding.rokon): collision of two sprites'
 * polygons, each scaled to its sprite's rectangle.
 */
package com.stickycoding.rokon;

public class MathHelper {

	public static boolean intersects(Sprite a, Sprite b) {
		if (a.x > b.x + b.width || b.x > a.x + a.width || a.y > b.y + b.height || b.y > a.y + a.height)
			return false;
		float[] pa = place(a), pb = place(b);
		for (int i = 0; i < pa.length; i += 2)
			for (int j = 0; j < pb.length; j += 2)
				if (edgesCross(pa, i, pb, j))
					return true;
		return contains(pa, pb[0], pb[1]) || contains(pb, pa[0], pa[1]);
	}

	private static float[] place(Sprite s) {
		float[] unit = s.polygon.points, p = new float[unit.length];
		for (int i = 0; i < unit.length; i += 2) {
			p[i] = s.x + unit[i] * s.width;
			p[i + 1] = s.y + unit[i + 1] * s.height;
		}
		return p;
	}

	private static boolean edgesCross(float[] p, int i, float[] q, int j) {
		int i2 = (i + 2) % p.length, j2 = (j + 2) % q.length;
		float d1 = side(q[j], q[j + 1], q[j2], q[j2 + 1], p[i], p[i + 1]);
		float d2 = side(q[j], q[j + 1], q[j2], q[j2 + 1], p[i2], p[i2 + 1]);
		float d3 = side(p[i], p[i + 1], p[i2], p[i2 + 1], q[j], q[j + 1]);
		float d4 = side(p[i], p[i + 1], p[i2], p[i2 + 1], q[j2], q[j2 + 1]);
		return d1 * d2 <= 0 && d3 * d4 <= 0 && !(d1 == 0 && d2 == 0);
	}

	private static float side(float ax, float ay, float bx, float by, float px, float py) {
		return (bx - ax) * (py - ay) - (by - ay) * (px - ax);
	}

	private static boolean contains(float[] p, float x, float y) {
		boolean inside = false;
		for (int i = 0, j = p.length - 2; i < p.length; j = i, i += 2)
			if ((p[i + 1] > y) != (p[j + 1] > y) && x < (p[j] - p[i]) * (y - p[i + 1]) / (p[j + 1] - p[i + 1]) + p[i])
				inside = !inside;
		return inside;
	}
}
