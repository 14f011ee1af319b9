import java.io.InputStream;

public final class SearchIndex
{




	
    StringBuffer wordBuffer;
    
    int currentByte;
    int fileMatches=0;
    int resultCount=0;
    String word;
    String[] results;
    int totalMatches;
	
    int scanDone;
        int fromIndex;
      
    int matchIndex = -1;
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
	
	String q = query.trim().toLowerCase();
	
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
	
	
	resultCount = 0;
		
	for(int i=1; i<=99; i++)
	{ 
	
    	InputStream inputstream = getClass().getResourceAsStream("/data/" + i + ".txt");
		
		try
		{	fileMatches =1;
		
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
						if(fileMatches==1)
						{
						 
					
						resultCount++;
						// results fills from index 1, and resultCount is the count. Example: three
						// hits in file 7 give results[1] = "7" and totalMatches 3.
						results[resultCount] = String.valueOf(i);
						
						
						
						}
						
						totalMatches++;
					
						fileMatches++;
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
