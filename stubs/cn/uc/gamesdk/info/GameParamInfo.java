// Stand-in for the UC SDK's game parameters, handed to initSDK.
package cn.uc.gamesdk.info;

public class GameParamInfo {
	private FeatureSwitch featureSwitch;
	private int gameId;
	private int serverId;
	private int cpId;

	public void setFeatureSwitch(FeatureSwitch featureSwitch) { this.featureSwitch = featureSwitch; }
	public void setGameId(int gameId) { this.gameId = gameId; }
	public void setServerId(int serverId) { this.serverId = serverId; }
	public void setCpId(int cpId) { this.cpId = cpId; }

	@Override
	public String toString() {
		return "gameId " + gameId + ", cpId " + cpId + ", serverId " + serverId + ", " + featureSwitch;
	}
}
