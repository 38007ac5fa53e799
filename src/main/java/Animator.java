import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class Animator extends Applet implements Runnable {

	private Graphics dbg;
	private Image dbImage;
	//number of images in the animation 
  	int numberImages = 14;
	Image images[] = new Image[numberImages];	
	
  	int width = 400;
	int height = 597;
	int currentFrame = 0;	 // Start with the first image initially
	int initialised = 0;
  		
	Thread aThread;	// The animation Thread
	final Object lock = new Object();	

	Scrollbar slider;
	Choice orbital;
	Button button;
	
	public Animator() { 
		// The visible amount is 1, so the slider's values run from 0 to numberImages - 1, matching
		// the indices into images.
		slider = new Scrollbar(Scrollbar.VERTICAL, 0, 1, 0, numberImages);
		orbital = new Choice();
		button = new Button("Run");
  	}

	/* Sets up the GUI components and adds listeners*/
	public void init() {
		//add choices to the orbital dropdown menu
		orbital.add("1s");
		orbital.add("2s");
		orbital.add("2p x");
		orbital.add("2p y");
		orbital.add("2p z");
		
		for (int i = 0; i < images.length; i++) {
			images[i] = getImage( getDocumentBase(),"1s" +i + ".gif");
			// Calling getHeight with an observer starts loading the image now instead of on first
			// draw, because getImage only returns a handle.
			images[i].getHeight(this);
		}
	
		setSize(470,680);
		setBackground(Color.WHITE);
		add(slider);
		add(button);
		add(orbital);

		orbital.addItemListener(orbitalChanged);
		slider.addAdjustmentListener(sliderListener);
		button.addActionListener(buttonPressed);
	
		initialised = 1;
	} 

	/* Creates the animation Thread */
	public void start() {
		aThread = new Thread(this);		
  	}

	/* Paints the startup graphics */
	public void paint(Graphics graphics) {	
		// Images are only drawn once init has filled the array.
		if (initialised==1) { 
			graphics.drawImage(images[currentFrame], 70,0,width,height, this);
		}
		//set size and location of slider
		slider.setBounds(0,150, 20,300);
		//set size and location of play button
		button.setBounds((getWidth()/2)-(button.getWidth()/2),605, 90, 30);
		graphics.drawString("Change orbital: ", 120, 675);
		orbital.setLocation(220,660);	
	}	

	ActionListener buttonPressed = new ActionListener() { 
		//when button is clicked start a new Thread
			public void actionPerformed(ActionEvent e) {
				makeThread();	
			}
		};
	
	ItemListener orbitalChanged = new ItemListener() {
		//when an orbital is selected the images corresponding to that orbital are loaded
		 public void itemStateChanged(ItemEvent event) {
		  String type =null;
			// 558 is the height for 2s, 2p x and 2p y; only 1s (597) and 2p z (507) override it.
			height = 558;
			if (orbital.getSelectedIndex() == 0) {type = "1s";	height = 597; }
			if (orbital.getSelectedIndex() == 1) {type = "2s";}
			if (orbital.getSelectedIndex() == 2) {type = "2px";}
			if (orbital.getSelectedIndex() == 3) {type = "2py";}
			if (orbital.getSelectedIndex() == 4) {type = "2pz";	height = 507;}
			for (int i = 0; i < images.length; i++) {
				// File names join the type and frame index, for example "2px3.gif" for frame 3 of
				// 2p x.
				images[i] = getImage( getDocumentBase(), type + i +".gif");
				images[i].getHeight(new Button());
			}
			repaint();
		  }
	  };	
	  
	public void makeThread() {
		
			new Thread(this).start();
	}

	/* Animates the images by increasing the current frame every 300 milli seconds
 	  * There are 14 images in total to be displayed */
	public void run( ) { 
		System.out.println("thread");
		//Turn off the run button
		button.setEnabled(false);
		
		for (int i=0; i<numberImages; i++) { 
			// A value set from code does not fire an AdjustmentEvent, so the frame is changed
			// explicitly on the next line.
			slider.setValue(i);
			changeImage();
			try {
				Thread.sleep(300);
			}catch (InterruptedException e){ 
	  			// An interrupt ends the animation early, and the button is still re-enabled below.
	  			break;
			}
		}
		// Turn the run button back on
		button.setEnabled(true);
		stop();
	} 
 
	AdjustmentListener sliderListener = new AdjustmentListener() { 
			 public void adjustmentValueChanged(AdjustmentEvent e) { 
				changeImage();
			 }		
		}; 

	/* Update the current frame, and then update the display */
	public void changeImage() { 
		System.out.println("Frame: " + slider.getValue());
		currentFrame = slider.getValue();
		repaint();
	}

	/* Double buffering to flush changes to the component*/  
	public void update(Graphics g) {  
		if (dbImage == null) {  
	  		dbImage = createImage(this.getSize().width, this.getSize().height);  
	  		dbg = dbImage.getGraphics();  
		}  
  
		dbg.setColor(Color.WHITE);         
		dbg.fillRect(0, 0, this.getSize().width, this.getSize().height);    
		dbg.setColor(this.getForeground());  
		// The whole frame is painted into the off-screen image and copied in one drawImage, so the
		// screen is never cleared first.
		paint(dbg);  
  		g.drawImage(dbImage, 0, 0, this);  
	 }  

}
