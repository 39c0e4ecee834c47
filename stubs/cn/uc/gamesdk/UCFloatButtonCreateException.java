// Stand-in for the UC SDK's exception of this name.
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
}
