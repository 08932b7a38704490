/*
 * Keeps one level's scores and time as a semicolon-separated text record in the app's private
 * files, loaded into public int fields. FitxerLLegit is the usual entry point: it writes the
 * default record if the level file is absent and then parses it with llegeixNota. Callers change
 * the fields and save them with guardaFitxer. The record starts and ends with a separator, so
 * record field n sits at split index n.
 */
package apps.powdercode.frogvolley;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileFrog extends File {

	public int punts1;
	public int punts2;
	public int minuts;
	public int segons;
	public  int totals;
	public int guanyats;
	/** The file that this instance reads and writes. */
	public String FILE_NAME;
	private static final long serialVersionUID = 9047067341157589793L;

	public FileFrog(File dir, String FileName) {
		super(dir, FileName);
		FILE_NAME=FileName;
	}
	
	public void creaFitxer(Context c) {
		FileOutputStream fos;
		try {
			fos = c.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
			fos.write(";0;0;99;59;0;0;".getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public String llegeixNota(Context c){
		String entrada=null;
		try{
			// A missing file is caught below: the default record is written but the fields keep
			// their current values until the next read.
			FileInputStream fis = c.openFileInput(FILE_NAME);
			byte[] input = new byte[500];
			int cont=0;
			int i=0;
			do{
				cont = fis.read();
				if ((cont!=-1)&&(i<5000)) 
				{
					input[i]=(byte) cont;
					i++;
				}
			}
			while ((cont!=-1)&&(i<5000));
			fis.close();
			// The whole buffer is decoded, and trim later strips its unused zero bytes.
			entrada = new String(input,"UTF-8");
			splitEntrada(entrada);

		} catch (FileNotFoundException e) {
			creaFitxer(c);
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return entrada;
	}
	
	private void splitEntrada(String e){
		// Index 0 is empty because of the leading separator. For example, ";0;0;99;59;0;0;" gives
		// punts1 0, punts2 0, minuts 99, segons 59, totals 0 and guanyats 0. A malformed record
		// throws a runtime exception that llegeixNota does not catch.
		String[] llista=e.trim().split(";");
		punts1=Integer.parseInt(llista[1]);
		punts2=Integer.parseInt(llista[2]);
		minuts=Integer.parseInt(llista[3]);
		segons=Integer.parseInt(llista[4]);
		totals=Integer.parseInt(llista[5]);
		guanyats=Integer.parseInt(llista[6]);
	}
	
	/**
	 * Guarda el fitxer 
	 */
	public void guardaFitxer(Context c){
		FileOutputStream fos;
		String texto = "";
		try {
			texto=texto.concat(";");
			texto=texto.concat(Integer.toString(punts1)).concat(";");
			texto=texto.concat(Integer.toString(punts2)).concat(";");
			texto=texto.concat(Integer.toString(minuts)).concat(";");
			texto=texto.concat(Integer.toString(segons)).concat(";");
			texto=texto.concat(Integer.toString(totals)).concat(";");
			texto=texto.concat(Integer.toString(guanyats)).concat(";");
			// Without append mode, the file's whole content is replaced.
			fos = c.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
			fos.write(texto.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void resetFitxer(Context c){
		FileOutputStream fos;
		try {
			fos = c.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
			fos.write(";0;0;99;59;0;0;".getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public FileFrog FitxerLLegit(Context c,int level){
		// Level 2 gives "frog2.mlp".
		FileFrog FF = new FileFrog(c.getFilesDir(), "frog"+level+".mlp");
		// exists() checks the same path that openFileOutput writes, because FF is built on
		// getFilesDir.
		if (FF.exists()==false) FF.creaFitxer(c);
		FF.llegeixNota(c);
		return FF;
	}

	public boolean levelOK(){
		// A tie does not pass the level.
		return (this.punts1>this.punts2);
	}
	
}
