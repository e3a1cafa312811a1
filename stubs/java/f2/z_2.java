// Stand-in for a Compose type the app only names as a parameter, under its short name.
package f2;

public class z_2 {
}
