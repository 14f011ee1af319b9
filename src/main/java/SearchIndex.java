import java.io.InputStream;

public final class SearchIndex
{




	
    StringBuffer wordBuffer;
    
    int currentByte;
    int z_matches=0;
    int z_result=0;
    String word;
    String[] results;
    int totalMatches;
	
    int spareCount;
        int spareIndex;
      
    int selectedResult = -1;
    // Punctuation left out of the words of the files and of the query
    static final String PUNCTUATION = "!\"'(),.:;?[]`{}";
  

public SearchIndex()
{

	wordBuffer = new StringBuffer();
   results  = new String[1000]; 
}



// Records every data file (1-99) that contains the query as a whole word
final void search( String query )
{
	
	String query1 = query.trim();
	
	String q = query1.toLowerCase();
	
	// The query leaves out the same punctuation as the words it is compared with. A query of
	// punctuation alone is kept, so that it matches no empty word.
	StringBuffer kept = new StringBuffer();
	for (int k = 0; k < q.length(); k++)
	{
		if (PUNCTUATION.indexOf(q.charAt(k)) < 0)
			kept.append(q.charAt(k));
	}
	if (kept.length() > 0)
		q = kept.toString();
	
	
	totalMatches =  0;
	
	
	z_result = 0;
		
	for(int i=1; i<=99; i++)
	{ 
	
    	InputStream inputstream = getClass().getResourceAsStream("/data/" + i + ".txt");
		
		try
		{	z_matches =1;
		
			wordBuffer = new StringBuffer(); 
			
			
			while((currentByte=inputstream.read()) != -1)
			{
		
				 // punctuation is left out of the word
				 if (PUNCTUATION.indexOf(currentByte) < 0)
				
				wordBuffer.append((char)currentByte);
				
				
				
				// A final word with no trailing space, CR or LF is never compared.
				if (currentByte==32 ||  currentByte==13 || currentByte==10 )
				{
				
				
					word = wordBuffer.toString();
					
					word = word.trim();
					
					word = word.toLowerCase();
							
								
					if(q.equals(word))
					{
						if(z_matches==1)
						{
						 
					
						z_result++;
						// results fills from index 1, and z_result is the count. Example: three
						// hits in file 7 give results[1] = "7" and totalMatches 3.
						results[z_result] = String.valueOf(i);
						
						
						
						}
						
						totalMatches++;
					
						z_matches++;
					}
					
					
					
							
          				
         
         
					wordBuffer.delete(0,2000);
			
        		    }
				
        
			}
			inputstream.close();

		} catch (Exception exception)
		{
			// A missing file gives a null stream whose read throws, so that file is skipped.
			wordBuffer.append("Unable to load Data");
		}
		
	}

	
}

}
