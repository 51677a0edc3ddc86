package net.duohuo.magappx.circle.circle.model;

/**
 * What the join bar needs: whether the user has joined, the circle, and its kind (1 a forum, 4 a
 * circle).
 */
public class JoinInfo {

	boolean joined;
	String circleId;
	int type;

	public JoinInfo(boolean joined, String circleId, int type) {
		this.joined = joined;
		this.circleId = circleId;
		this.type = type;
	}

	public boolean isJoined() {
		return joined;
	}

	public void setJoined(boolean joined) {
		this.joined = joined;
	}

	public String getCircleId() {
		return circleId;
	}

	public int getType() {
		return type;
	}
}
