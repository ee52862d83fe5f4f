package mypackage;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// classe derivada de MIDlet.
public class Welcome extends MIDlet {
  // Pretty simple: MIDlet and Raycaster get instantiated
  // and the Raycaster 'component' is displayed to the screen.

  public Welcome() {
  }

  // ---- Metodos MIDlet ---- 
  // Chamado quando o MIDlet já foi iniciado
  public void startApp() {
    // método que roda o pacote da MIDlet
    Display.getDisplay(this).setCurrent(new Raycaster());
  }
  /**
   * Each startApp call creates a new Raycaster, so resuming after a pause starts from a fresh one.
   */
  public void pauseApp() {}
  public void destroyApp(boolean unconditional) {}
}
