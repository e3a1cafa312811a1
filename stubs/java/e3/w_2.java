// Stand-in for a Compose font-request result type the app only names, under its short name.
package e3;

public class w_2 {
}
