// Stand-in for the UC SDK's enum of this name, with the value the game uses.
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_STANDARD
}
