// Stand-in for the UC SDK's feature switch: two flags, shown as given.
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	private final boolean first;
	private final boolean second;

	public FeatureSwitch(boolean first, boolean second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public String toString() {
		return "FeatureSwitch(" + first + ", " + second + ")";
	}
}
